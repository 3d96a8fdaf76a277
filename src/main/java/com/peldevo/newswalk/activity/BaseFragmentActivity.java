package com.peldevo.newswalk.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities that set their own layout in onCreate (AboutAct).
 */
public class BaseFragmentActivity extends AppCompatActivity {
}
