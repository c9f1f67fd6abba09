// Stand-in for appcompat's AppCompatActivity, served only as an AAR: a plain Activity.
package android.support.v7.app;

/**
 * Empty body: unlike appcompat, no support action bar and no AppCompat theme check.
 */
public class AppCompatActivity extends android.app.Activity {
}
