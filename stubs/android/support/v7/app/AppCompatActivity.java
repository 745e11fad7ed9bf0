// Stand-in for the support library's AppCompatActivity (com.android.support:appcompat-v7), which
// the registries here do not serve: uCrop 2.2.0's UCropActivity extends it, and UCrop.start names
// that screen in its Intent. It is AndroidX's AppCompatActivity under the old name.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
