// Stand-in for the support library's AppCompatActivity: appcompat-v7 is served only as an AAR
// that needs many more AARs and their resources linked, so a plain Activity takes its place.
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {
}
