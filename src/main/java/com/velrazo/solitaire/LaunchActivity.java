/*
 * Gates entry to the game: OK opens MainActivity only while the checkbox is ticked, otherwise a
 * toast asks for the tick; Close just finishes.
 */
package com.velrazo.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.velrazo.solitaire.databinding.ActivityLaunchBinding;

/**
 * Launcher screen: the privacy notice must be agreed to before the game screen opens.
 */
public class LaunchActivity extends Activity {

    private ActivityLaunchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.okBtn.setOnClickListener(v -> {
            if (binding.checkbox.isChecked()) {
                startActivity(new Intent(this, MainActivity.class));
                // Finishing the launcher takes it off the back stack, so Back from the game does
                // not return to it.
                finish();
            } else {
                Toast.makeText(this, R.string.launch_tick_first, Toast.LENGTH_SHORT).show();
            }
        });
        binding.closeBtn.setOnClickListener(v -> finish());
    }
}
