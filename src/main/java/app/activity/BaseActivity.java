package app.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
