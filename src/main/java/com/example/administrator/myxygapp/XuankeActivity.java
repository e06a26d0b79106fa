/*
 * Empty screen opened from the main page; AppCompatActivity supplies everything.
 */
package com.example.administrator.myxygapp;

import android.support.v7.app.AppCompatActivity;

public class XuankeActivity extends AppCompatActivity {
}
