package com.quavivio.mathfactor.ui.moreoptions;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The more-options screen: buy the premium version, restore a purchase, contact support.
 */
public final class MoreOptionsActivity extends AppCompatActivity {

    public static final int NO_REQUEST_CODE = 0;
}
