/*
 * Stand-in for the result screen of the outside AI chat library, which would send the prompt to an
 * AI service; neither can be had here. It shows the subject as its title and the prompt it was
 * sent, and writes nothing.
 */
package com.lib.chat.gpt.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AIResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("subject"));
        TextView prompt = new TextView(this);
        prompt.setPadding(32, 32, 32, 32);
        prompt.setText(getIntent().getStringExtra("msg"));
        setContentView(prompt);
    }
}
