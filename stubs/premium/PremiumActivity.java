/*
 * Stand-in for the premium screen. Ad and billing services are not rebuilt: nothing can be bought
 * here, and this screen only says so. It never makes a user subscribed.
 */
package premium;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PremiumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Premium");
        TextView message = new TextView(this);
        message.setPadding(32, 32, 32, 32);
        message.setText("Nothing was bought: billing is not available in this build.");
        setContentView(message);
    }
}
