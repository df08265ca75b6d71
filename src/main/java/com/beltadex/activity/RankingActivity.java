/*
 * Inflates the ranking layout on creation and has no further state or behavior.
 */
package com.beltadex.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beltadex.R;

public class RankingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
    }
}
