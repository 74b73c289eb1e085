/*
 * Plays the playlist from mplayer_SongsManager with one MediaPlayer. The first entry is prepared
 * on start, Play toggles pause, Next and Previous wrap around, and a finished track moves on to
 * the next. All of these, and the playlist screen's result, share currentSongIndex as the current
 * position. While it is scheduled, a handler task refreshes the time labels and the bar every 100
 * ms; dragging the bar stops that task and seeks on release.
 */
package com.renrinor.divyaprabandham;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Player of the mp3 files downloaded to the app's dpaudio folder. The playlist screen, opened
 * without extras, lists the same files in the same order and returns the picked one as songIndex.
 */
public class mplayer_activity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    private ImageButton btnPlay;
    private SeekBar songProgressBar;
    private TextView songTitleLabel;
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    private MediaPlayer mp;
    private final Handler mHandler = new Handler();
    private final mplayer_Utilities utils = new mplayer_Utilities();
    private ArrayList<HashMap<String, String>> songsList;
    /**
     * Index into songsList of the loaded track; loadSong sets it before preparing, so it moves
     * even when preparing fails.
     */
    private int currentSongIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_player);

        btnPlay = findViewById(R.id.btnPlay);
        songProgressBar = findViewById(R.id.songProgressBar);
        songTitleLabel = findViewById(R.id.songTitle);
        songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);

        mp = new MediaPlayer();
        mp.setOnCompletionListener(this);
        songProgressBar.setOnSeekBarChangeListener(this);
        songsList = new mplayer_SongsManager(getApplicationContext()).getPlayList();
        // The first file is prepared, so Play starts it
        if (!songsList.isEmpty()) {
            loadSong(0);
        }

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty playlist nothing was prepared, so Play does nothing.
                if (songsList.isEmpty()) {
                    return;
                }
                if (mp.isPlaying()) {
                    mp.pause();
                    btnPlay.setImageResource(R.drawable.btn_play);
                } else {
                    mp.start();
                    btnPlay.setImageResource(R.drawable.btn_pause);
                    updateProgressBar();
                }
            }
        });

        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!songsList.isEmpty()) {
                    // Wraps to the start: with three songs, index 2 goes to (2+1)%3 = 0.
                    playSong((currentSongIndex + 1) % songsList.size());
                }
            }
        });

        findViewById(R.id.btnPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!songsList.isEmpty()) {
                    // Adding the size keeps the left operand non-negative: at index 0 of three
                    // songs, (0-1+3)%3 = 2, the last one.
                    playSong((currentSongIndex - 1 + songsList.size()) % songsList.size());
                }
            }
        });

        findViewById(R.id.btnPlaylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), mplayer_PlayListActivity.class);
                startActivityForResult(i, 100);
            }
        });
    }

    // Activity Result Handler for PlayList_Activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The playlist screen answers with result code 100 and a songIndex extra; the request code
        // is not checked.
        if (resultCode == 100) {
            playSong(data.getExtras().getInt("songIndex"));
        }
    }

    /**
     * Opens the file at songIndex without starting it
     */
    private void loadSong(int songIndex) {
        currentSongIndex = songIndex;
        songTitleLabel.setText(songsList.get(songIndex).get("songTitle"));
        try {
            // reset returns the player to its idle state, so a new data source can be set even
            // while a track is playing.
            mp.reset();
            mp.setDataSource(songsList.get(songIndex).get("songPath"));
            mp.prepare();
            songTotalDurationLabel.setText(utils.milliSecondsToTimer(mp.getDuration()));
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
        }
        songCurrentDurationLabel.setText(utils.milliSecondsToTimer(0));
        songProgressBar.setProgress(0);
        // The bar has 100 steps, which the update task fills from getProgressPercentage.
        songProgressBar.setMax(100);
    }

    public void playSong(int songIndex) {
        loadSong(songIndex);
        mp.start();
        btnPlay.setImageResource(R.drawable.btn_pause);
        updateProgressBar();
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        playSong((currentSongIndex + 1) % songsList.size());
    }

    public void updateProgressBar() {
        // Removing first keeps a single pending update chain, however often Play or a seek calls
        // this.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private final Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            long totalDuration = mp.getDuration();
            long currentDuration = mp.getCurrentPosition();
            songTotalDurationLabel.setText(utils.milliSecondsToTimer(totalDuration));
            songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
            songProgressBar.setProgress(utils.getProgressPercentage(currentDuration, totalDuration));
            // The task reposts itself, so it runs until a drag or onDestroy removes it.
            mHandler.postDelayed(this, 100);
        }
    };

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the updates during a drag, so they do not move the bar under the finger.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar position and the track length go to progressToTimer, and the player seeks to the
        // value it returns.
        mp.seekTo(utils.progressToTimer(seekBar.getProgress(), mp.getDuration()));
        songCurrentDurationLabel.setText(utils.milliSecondsToTimer(mp.getCurrentPosition()));
        updateProgressBar();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The update task reads mp, so it is removed before the player is released.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mp.release();
    }
}
