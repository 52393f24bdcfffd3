/*
 * Shows and edits countdown timers, with one timer in the main panel and all saved timers in a
 * side drawer list. onCreate loads every stored timer from the DAO into timerEntityList and then
 * applies a notification action or a preset time from the intent. currentTimerEntity,
 * addingNewTimer and timerEntityList are shared by all the listeners: showTimer displays a saved
 * timer read-only, showNewTimer resets the panel for entry, and saveClickListener persists a new
 * timer. The shared TimerLoop runs the timers and calls tickingTimers and timerCompleted while the
 * activity is subscribed, between onResume and onPause.
 */
package com.cyrodex.recipes.timer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.custom.ui.AlertDialogFragment;
import com.cyrodex.recipes.data.EggTimerDao;
import com.cyrodex.recipes.model.eggtimer.TimerEntity;
import com.cyrodex.recipes.spinner.SpinnerActivity;
import com.cyrodex.recipes.utils.Utils;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EggTimerStartActivity extends BaseDrawerActivity implements TimerTickHandler {

    /**
     * Colour resource ids for the three time fields: black while the shown timer is stopped, red
     * while it runs.
     */
    private static final int TIMER_DEFAULT_COLOR = android.R.color.black;
    private static final int TIMER_RUNNING_COLOR = R.color.egg_timer_red;

    @Inject
    EggTimerDao eggTimerDao;
    @Inject
    TimerLoop activeTimersSingleton;
    @Inject
    InputMethodManager inputMethodManager;
    ImageButton playButton;
    EditText nameTextView;
    EditText hoursEditText;
    EditText minutesEditText;
    EditText secondsEditText;
    ProgressBar progressBar;
    TextView defaultTimeTextView;
    ListView timersSideListView;
    ImageView saveTimer;
    ImageView timersToggle;
    FrameLayout timerCover;
    DrawerLayout eggTimersDrawerLayout;

    /**
     * timerId is -1 unless a saved timer is selected or was requested by the intent; time is a
     * preset duration from the intent in milliseconds, the unit TimerEntity takes elsewhere in
     * this class, and -1 when none was given.
     */
    int timerId = -1;
    int time = -1;
    String name;
    /**
     * The adapter reads timerEntityList directly, so any change to the list needs
     * notifyDataSetChanged, which sortTimers calls.
     */
    private EggTimerAdapter eggTimerAdapter;
    /**
     * Null while the panel shows a new, unsaved timer; otherwise the timer on screen.
     */
    private TimerEntity currentTimerEntity;
    private Subscription subscription;
    /**
     * addingNewTimer makes the play button save the form before starting anything; shouldStart
     * tells the save callback to start the timer it has just saved.
     */
    private boolean addingNewTimer = false;
    private boolean shouldStart = false;
    /**
     * Set when the hours or minutes field gains focus while showing 00; the text watchers then
     * move focus on once two digits are typed.
     */
    private boolean jumpToNextHour = false;
    private boolean jumpToNextMinute = false;
    @Inject
    PowerManager.WakeLock lock;

    private List<TimerEntity> timerEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the base activity's container, and it must be inflated before
        // ButterKnife binds its views.
        getLayoutInflater().inflate(R.layout.activity_egg_timer_start, container);
        ButterKnife.inject(this);

        Bundle extras = getIntent().getExtras();
        // An intent carrying timerId selects that saved timer; without one, time and name describe
        // a new preset timer and the screen starts in adding mode.
        if (extras != null) {
            timerId = extras.getInt("timerId", -1);
            if (timerId == -1) {
                time = extras.getInt("time", -1);
                name = extras.getString("name");
                addingNewTimer = true;
            }
        }

        // Before Honeycomb views have no setRotation, so a 1 ms rotate animation with fillAfter
        // holds the bar at the same -90 degrees.
        if (!Utils.hasHoneycomb()) {
            final RotateAnimation anim = new RotateAnimation(0.0f, -90.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(1);
            anim.setFillAfter(true);
            progressBar.startAnimation(anim);
        } else {
            progressBar.setRotation(-90);
        }

        // While the name field has focus it is marked selected, loses its hint and gets the
        // keyboard; on focus loss the hint comes back.
        nameTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    timersToggle.setImageResource(R.drawable.eggtimer_list_icon_inaktiv);
                    nameTextView.setSelected(true);
                    nameTextView.setHint("");
                    inputMethodManager.showSoftInput(nameTextView, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    nameTextView.setHint(getString(R.string.timer_tip));
                    nameTextView.setSelected(false);
                }
            }
        });

        nameTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; any other action falls through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    inputMethodManager.hideSoftInputFromWindow(nameTextView.getWindowToken(), 0);
                    nameTextView.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Timers are read on an I/O thread, but every callback runs on the main thread, so the
        // list and the views are only touched there.
        subscription = eggTimerDao.readAllObjects().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TimerEntity>() {
            @Override
            public void onCompleted() {

                // currentTimerEntity is still null here only when no timer was emitted, because
                // the first onNext always sets it.
                if (currentTimerEntity == null) {
                    noTimers();
                    createFromRecipe();
                } else {
                    // showNewTimer clears currentTimerEntity, so after loading the panel starts in
                    // entry mode unless the notification extra below selects a timer or a preset
                    // time fills the form.
                    showNewTimer();
                    sortTimers();
                    subscription.unsubscribe();
                    onNotificationClick(getIntent());
                    createFromRecipe();
                }
            }

            @Override
            public void onError(Throwable e) {
                noTimers();
            }

            @Override
            public void onNext(TimerEntity timerEntity) {

                // The first timer loaded becomes current, and a later one replaces it when its id
                // matches the requested timerId.
                if (timerEntityList.size() == 0) {
                    currentTimerEntity = timerEntity;
                }

                if (timerEntity.getId() == timerId) {
                    currentTimerEntity = timerEntity;
                }

                if (activeTimersSingleton.isTimerRunning(timerEntity)) {
                    activeTimersSingleton.mergeTimers(timerEntity);
                }
                timerEntityList.add(timerEntity);
            }
        });

        // The adapter shares the list the load fills; the header is added before setAdapter and
        // takes list position 0, which shifts every timer row by one.
        eggTimerAdapter = new EggTimerAdapter(this, timerEntityList, activeTimersSingleton);
        View headerView = getLayoutInflater().inflate(R.layout.header_egg_timer_new, null);
        timersSideListView.addHeaderView(headerView);
        timersSideListView.setAdapter(eggTimerAdapter);
        setupEditTexts();

    }

    public void createFromRecipe() {
        // Runs only when the intent carried a preset time; the unsaved TimerEntity is built just
        // to read the default hours, minutes, seconds and time text for the fields.
        if (time!= -1) {
            showNewTimer();
            nameTextView.setText(name);
            TimerEntity fromRecipeTimerEntity = new TimerEntity(0L, time, name);
            hoursEditText.setText(String.format("%02d", fromRecipeTimerEntity.getDefaultHours()));
            minutesEditText.setText(String.format("%02d", fromRecipeTimerEntity.getDefaultMinutes()));
            secondsEditText.setText(String.format("%02d", fromRecipeTimerEntity.getDefaultSeconds()));
            defaultTimeTextView.setText(fromRecipeTimerEntity.getDefaultTime());
            // The time fields are locked to the preset, but showNewTimer has set addingNewTimer,
            // so pressing play saves a new timer before starting it.
            hoursEditText.setEnabled(false);
            minutesEditText.setEnabled(false);
            secondsEditText.setEnabled(false);
            playButton.setOnClickListener(new PlayButtonOnClickListener());
            nameTextView.requestFocus();
        }
    }

    private void onNotificationClick(Intent intent) {
        // One int carries both the notification type and the timer id; -1 means the intent did not
        // come from a notification click.
        int notID = intent.getIntExtra(AlarmService.TIMER_ID_FROM_NOTIFICATION_CLICK, -1);
        if (notID != -1) {

            // the two upper bits carry the notification type, the rest the timer id
            int notType = notID >>> 30;
            // The mask keeps the low 30 bits: a value built as (2 << 30) | 7 decodes to type 2 and
            // timer id 7, and the unsigned shift keeps type 2 or 3 non-negative even though those
            // values make the int itself negative.
            int timerId = notID & 0x3FFFFFFF;

            TimerEntity notifiedTimer = null;
            // The loop does not stop at the first match, so with duplicate ids the last one would
            // win.
            for (TimerEntity timer : timerEntityList) {
                if (timer.getId() == timerId) {
                    notifiedTimer = timer;
                }
            }
            // A timer no longer in the list, e.g. a deleted one, leaves the screen as it is.
            if (notifiedTimer == null) {
                return;
            }
            currentTimerEntity = notifiedTimer;

            // Types 1 and 2 both stop the timer and show it stopped, and type 2 also zeroes its
            // elapsed time so it restarts from the full duration; any other type only shows the
            // timer and closes the drawer.
            switch (notType) {
                case 1:
                    activeTimersSingleton.stopTimer(currentTimerEntity);
                    showTimer();
                    saveTimer.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.eggtimer_start);
                    changeColorOfEditTexts(TIMER_DEFAULT_COLOR, hoursEditText, minutesEditText, secondsEditText);
                    hoursEditText.setEnabled(false);
                    minutesEditText.setEnabled(false);
                    secondsEditText.setEnabled(false);
                    this.timerId = currentTimerEntity.getId();
                    timersToggle.setImageResource(R.drawable.eggtimer_list_icon_inaktiv);
                    eggTimersDrawerLayout.closeDrawer(Gravity.RIGHT);
                    break;
                case 2:
                    activeTimersSingleton.stopTimer(currentTimerEntity);
                    currentTimerEntity.setElapsedTimeMs(0);
                    showTimer();
                    playButton.setImageResource(R.drawable.eggtimer_start);
                    changeColorOfEditTexts(TIMER_DEFAULT_COLOR, hoursEditText, minutesEditText, secondsEditText);
                    saveTimer.setVisibility(View.GONE);
                    hoursEditText.setEnabled(false);
                    minutesEditText.setEnabled(false);
                    secondsEditText.setEnabled(false);
                    this.timerId = currentTimerEntity.getId();
                    timersToggle.setImageResource(R.drawable.eggtimer_list_icon_inaktiv);
                    eggTimersDrawerLayout.closeDrawer(Gravity.RIGHT);
                    break;
                default:
                    showTimer();
                    saveTimer.setVisibility(View.GONE);
                    hoursEditText.setEnabled(false);
                    minutesEditText.setEnabled(false);
                    secondsEditText.setEnabled(false);
                    this.timerId = currentTimerEntity.getId();
                    timersToggle.setImageResource(R.drawable.eggtimer_list_icon_inaktiv);
                    eggTimersDrawerLayout.closeDrawer(Gravity.RIGHT);
                    break;
            }
        }
    }

    /**
     * Callers pass colour resource ids, not colour values; each one is resolved through the
     * resources on every call.
     */
    private void changeColorOfEditTexts(int color, EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setTextColor(getResources().getColor(color));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a notification click while the activity is already open; the list loaded in
        // onCreate is reused, so a timer that has not loaded yet is ignored.
        onNotificationClick(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ticks reach tickingTimers and timerCompleted only between this subscribe and the
        // unsubscribe in onPause.
        activeTimersSingleton.subscribe(this);

        // The shown timer is redrawn because its time may have moved on while no ticks were
        // received.
        if (currentTimerEntity != null) {
            showTimer();
        }
    }

    @Override
    protected void onPause() {
        View view = getCurrentFocus();

        if (view == null) {
            // With nothing focused, a new unattached View stands in so that getWindowToken below
            // is never called on null.
            view = new View(this);
        }

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        super.onPause();
        activeTimersSingleton.unsubscribe(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer list still loading must not reach the fields cleared below.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // From here on any callback that still used these fields would throw, which is why the
        // subscription is ended first.
        activeTimersSingleton = null;
        eggTimerDao = null;

        // Releasing a wake lock that is not held throws, so the lock is released only when isHeld
        // reports true.
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }

    private void noTimers() {
        // Clears the panel before showNewTimer, which repeats most of these resets and switches to
        // entry mode.
        nameTextView.setText("");
        defaultTimeTextView.setText("");

        hoursEditText.setText("00");
        minutesEditText.setText("00");
        secondsEditText.setText("00");

        progressBar.setProgress(0);
        showNewTimer();

    }

    /**
     * Displays currentTimerEntity read-only, so callers must set it to a non-null timer first;
     * getName and getBaseTimeMs are called on it directly.
     */
    private void showTimer() {

        timerCover.setVisibility(View.VISIBLE);

        // The running state picks the play icon and the colour, and a running timer also goes
        // through mergeTimers before its time is read below.
        if (activeTimersSingleton.isTimerRunning(currentTimerEntity)) {
            playButton.setImageResource(R.drawable.eggtimer_pause);
            changeColorOfEditTexts(TIMER_RUNNING_COLOR, hoursEditText, minutesEditText, secondsEditText);
            activeTimersSingleton.mergeTimers(currentTimerEntity);
        } else {
            playButton.setImageResource(R.drawable.eggtimer_start);
            changeColorOfEditTexts(TIMER_DEFAULT_COLOR, hoursEditText, minutesEditText, secondsEditText);
        }

        nameTextView.setHint("");
        nameTextView.setText(currentTimerEntity.getName().toUpperCase());
        nameTextView.setEnabled(false);

        // The fields show the Difference values, as tickingTimers does on each tick, while the set
        // duration goes to defaultTimeTextView.
        hoursEditText.setText(String.format("%02d", currentTimerEntity.getHoursDifference()));
        minutesEditText.setText(String.format("%02d", currentTimerEntity.getMinutesDifference()));
        secondsEditText.setText(String.format("%02d", currentTimerEntity.getSecondsDifference()));
        defaultTimeTextView.setText(currentTimerEntity.getDefaultTime());

        // Progress is elapsed time over base time scaled by 1000, for example 30000 ms of 120000
        // ms gives 250.
        progressBar.setProgress((int) (1000 * currentTimerEntity.getElapsedTimeMs() / currentTimerEntity.getBaseTimeMs()));
        playButton.setOnClickListener(new PlayButtonOnClickListener());

        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
    }

    /**
     * Builds a duration from the three fields, persists it as a new timer and, through the
     * observer, makes that timer current and selected.
     */
    void saveClickListener() {
        long time = 0;

        View view = getCurrentFocus();

        if (view == null) {
            view = new View(this);
        }

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        // An empty field or a lone '.' counts as zero and the other values are summed in
        // milliseconds: 01:30:05 gives 3600000 + 1800000 + 5000 = 5405000 ms.
        if (!secondsEditText.getEditableText().toString().equals("") && !secondsEditText.getEditableText().toString().equals(".")) {
            time += Long.valueOf(secondsEditText.getText().toString()).intValue() * 1000;
        }
        if (!minutesEditText.getEditableText().toString().equals("") && !minutesEditText.getEditableText().toString().equals(".")) {
            time += Long.valueOf(minutesEditText.getText().toString()).intValue() * 1000 * 60;
        }
        if (!hoursEditText.getEditableText().toString().equals("") && !hoursEditText.getEditableText().toString().equals(".")) {
            time += Long.valueOf(hoursEditText.getText().toString()).intValue() * 1000 * 60 * 60;
        }

        // A total of zero is refused with a toast, so a 00:00:00 timer is never saved.
        if (time <= 0) {
            Toast.makeText(EggTimerStartActivity.this, R.string.timer_saving_failed, Toast.LENGTH_LONG).show();
            return;
        }

        // The entity that the DAO emits to onNext, not this one, becomes current and joins the
        // list.
        final TimerEntity timerEntity = new TimerEntity(0L, time, null);

        // A timer with no name is titled with its formatted duration.
        timerEntity.setName(TextUtils.isEmpty(nameTextView.getText().toString()) ? timerEntity.getDefaultTime() : nameTextView.getText().toString());

        // Storing the save subscription in the field replaces the load subscription, so onDestroy
        // ends this save instead.
        subscription = eggTimerDao.persistObject(timerEntity).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TimerEntity>() {
            @Override
            public void onCompleted() {
                Toast.makeText(getApplicationContext(), getString(R.string.timer_save_message), Toast.LENGTH_LONG).show();
                addingNewTimer = false;
                // onNext has already run by now, so currentTimerEntity is the saved timer that the
                // play button asked to start.
                if (shouldStart) {
                    playButton.setImageResource(R.drawable.eggtimer_pause);
                    activeTimersSingleton.addTimer(currentTimerEntity);
                    changeColorOfEditTexts(TIMER_RUNNING_COLOR, hoursEditText, minutesEditText, secondsEditText);
                    sortTimers();
                    shouldStart = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, "Saving timer to db failed");
            }

            @Override
            public void onNext(TimerEntity timerEntity) {
                currentTimerEntity = timerEntity;
                timerEntityList.add(currentTimerEntity);
                sortTimers();
                // One is added because row 0 of the side list is the header; the click handler
                // then shows the timer and leaves adding mode.
                onSideListItemClickListener(timerEntityList.indexOf(currentTimerEntity) + 1);
                nameTextView.setEnabled(false);
            }
        });
    }

    /**
     * Toggles the right drawer; the parameter is the clicked toggle view and hides the field of
     * the same name.
     */
    void timersSideDrawerClickListener(ImageView timersToggle) {
        View view = getCurrentFocus();

        if (view == null) {
            view = new View(this);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        view.clearFocus();

        if (!eggTimersDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            timersToggle.setImageResource(R.drawable.eggtimer_list_icon_aktiv);
            eggTimersDrawerLayout.openDrawer(Gravity.RIGHT);
            // Sorting on open puts running timers at the top of the list just shown.
            sortTimers();
        } else {
            timersToggle.setImageResource(R.drawable.eggtimer_list_icon_inaktiv);
            eggTimersDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * position includes the header row: 0 opens a blank new timer, and n shows the timer at list
     * index n - 1.
     */
    void onSideListItemClickListener(int position) {

        if (position == 0) {
            showNewTimer();
            return;
        }

        addingNewTimer = false;

        currentTimerEntity = eggTimerAdapter.getItem(position - 1);
        showTimer();

        saveTimer.setVisibility(View.GONE);
        hoursEditText.setEnabled(false);
        minutesEditText.setEnabled(false);
        secondsEditText.setEnabled(false);
        timerId = currentTimerEntity.getId();
        inputMethodManager.hideSoftInputFromWindow(nameTextView.getWindowToken(), 0);

        // Replaces any drawer listener set before, so from the first selection on the toggle icon
        // follows drawer swipes as well as taps.
        eggTimersDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                timersToggle.setImageResource(R.drawable.eggtimer_list_icon_aktiv);
                sortTimers();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                timersToggle.setImageResource(R.drawable.eggtimer_list_icon_inaktiv);
            }
        });

        timersToggle.setImageResource(R.drawable.eggtimer_list_icon_inaktiv);
        eggTimersDrawerLayout.closeDrawer(Gravity.RIGHT);

        // Same 0 to 1000 scaling as in showTimer.
        progressBar.setProgress((int) (1000 * currentTimerEntity.getElapsedTimeMs() / currentTimerEntity.getBaseTimeMs()));

    }

    boolean onLongItemClickListener(AdapterView<?> parent, final int position) {

        // the header row is not a timer and cannot be deleted
        if (position == 0) {
            // Returning true consumes the long press on the header, so no dialog opens and no item
            // click follows.
            return true;
        }

        // getItemAtPosition counts the header row too, so the same position maps to the pressed
        // timer.
        final TimerEntity removalCandidate = (TimerEntity) parent.getItemAtPosition(position);

        // A timer with an empty name is titled in the dialog by its duration text.
        String title = TextUtils.isEmpty(removalCandidate.getName()) ? removalCandidate.getDefaultTime() : removalCandidate.getName();
        String deleteTitle = Phrase.from(this, R.string.timer_delete).put("eggtimer_title", title).format().toString();

        AlertDialogFragment alertDialogFragment = AlertDialogFragment.getInstance(deleteTitle, getString(R.string.button_ok), getString(R.string.button_cancel));
        alertDialogFragment.setListener(new AlertDialogFragment.AlertDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                // The timer is removed only on OK; cancel leaves everything as it was.
                removeTimerEntity(removalCandidate);
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
        alertDialogFragment.show(EggTimerStartActivity.this.getSupportFragmentManager(), "deleteTimer");
        return true;
    }

    private void removeTimerEntity(TimerEntity removalCandidate) {
        // A running timer is stopped first so the loop no longer ticks it, and then the DAO is
        // asked to delete it.
        if (activeTimersSingleton.isTimerRunning(removalCandidate)) {
            activeTimersSingleton.stopTimer(removalCandidate);
        }

        eggTimerDao.removeObject(removalCandidate);
        // The list still holds the candidate at this point, so a size of 1 means it was the last
        // timer.
        if (timerEntityList.size() - 1 == 0) {
            noTimers();
            timerEntityList.remove(removalCandidate);
            currentTimerEntity = null;
            sortTimers();
        } else {
            // When the shown timer is deleted its neighbour is shown instead, the previous entry
            // or the next one if it was first; deleting index 0 of [A, B, C] shows B. The
            // neighbour is picked before the removal so the indexes are still valid.
            if (removalCandidate.equals(currentTimerEntity)) {
                int candidateIndex = timerEntityList.indexOf(currentTimerEntity);
                if (candidateIndex == 0) {
                    currentTimerEntity = timerEntityList.get(1);
                } else {
                    currentTimerEntity = timerEntityList.get(candidateIndex - 1);
                }
                showTimer();
                timerEntityList.remove(removalCandidate);
                sortTimers();
            } else {
                timerEntityList.remove(removalCandidate);
                sortTimers();
            }
        }
    }

    @Override
    protected String getGoogleAnalyticsPath() {
        return getString(R.string.ga_egg_timer);
    }


    /**
     * Switches the panel to entry mode: it clears the current timer and timerId, unlocks the time
     * fields, focuses minutes and sets addingNewTimer so play saves first.
     */
    private void showNewTimer() {
        nameTextView.setHint(getString(R.string.timer_tip));
        nameTextView.setEnabled(true);
        timerCover.setVisibility(View.GONE);

        currentTimerEntity = null;
        secondsEditText.clearFocus();
        hoursEditText.clearFocus();
        nameTextView.setText("");
        hoursEditText.setText("00");
        minutesEditText.setText("00");
        secondsEditText.setText("00");
        defaultTimeTextView.setText("");
        timerId = -1;

        progressBar.setProgress(0);
        hoursEditText.setEnabled(true);
        minutesEditText.setEnabled(true);
        secondsEditText.setEnabled(true);
        eggTimersDrawerLayout.closeDrawer(Gravity.RIGHT);
        playButton.setImageResource(R.drawable.eggtimer_start);
        changeColorOfEditTexts(TIMER_DEFAULT_COLOR, hoursEditText, minutesEditText, secondsEditText);
        minutesEditText.requestFocus();
        timersToggle.setImageResource(R.drawable.eggtimer_list_icon_inaktiv);
        addingNewTimer = true;
        playButton.setOnClickListener(new PlayButtonOnClickListener());
        minutesEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(minutesEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }


    @Override
    public void onBackPressed() {

        // Without a preset time, back opens SpinnerActivity as a fresh task and clears the back
        // stack; with one, normal back handling finishes this screen.
        if (time == -1) {
            Intent intent = new Intent(this, SpinnerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
        // The back animation is applied in both cases.
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    /**
     * Each time field normalises itself on Done and on focus loss: empty or '.' reads as 0,
     * decimals are truncated, values are capped at 59 for minutes and seconds and at 23 for hours,
     * and the result has two digits, so 75 becomes 59 and 7.9 becomes 07.
     */
    private void setupEditTexts() {
        secondsEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                int value = 0;
                if (!secondsEditText.getEditableText().toString().equals("") && !secondsEditText.getEditableText().toString().equals(".")) {
                    value = Double.valueOf(secondsEditText.getText().toString()).intValue();
                }
                // Values are capped, not carried into minutes: 60 and 99 both become 59.
                value = value >= 60 ? 59 : value;
                secondsEditText.setText(String.format("%02d", value));
                inputMethodManager.hideSoftInputFromWindow(secondsEditText.getWindowToken(), 0);
                secondsEditText.clearFocus();
                // Returning false lets the default editor action run after this handler.
                return false;
            }
        });

        secondsEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    int value = 0;
                    if (!secondsEditText.getEditableText().toString().equals("") && !secondsEditText.getEditableText().toString().equals(".")) {
                        value = Double.valueOf(secondsEditText.getText().toString()).intValue();
                    }
                    value = value >= 60 ? 59 : value;
                    secondsEditText.setText(String.format("%02d", value));
                    secondsEditText.setSelected(false);
                } else {
                    secondsEditText.setSelected(true);
                    // A field showing 00 is emptied when it gains focus, so typing starts fresh.
                    if(secondsEditText.getText().toString().equals("00")){
                        secondsEditText.setText("");
                    }
                    // With HIDE_IMPLICIT_ONLY this toggle shows the keyboard when it is hidden and
                    // hides it only if it was shown implicitly.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });

        minutesEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                int value = 0;
                if (!minutesEditText.getEditableText().toString().equals("") && !minutesEditText.getEditableText().toString().equals(".")) {
                    value = Double.valueOf(minutesEditText.getText().toString()).intValue();
                }
                value = value >= 60 ? 59 : value;
                minutesEditText.setText(String.format("%02d", value));
                // Done on minutes moves focus to seconds, whose focus listener then clears a 00.
                secondsEditText.requestFocus();
                return false;
            }
        });

        minutesEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    int value = 0;
                    if (!minutesEditText.getEditableText().toString().equals("") && !minutesEditText.getEditableText().toString().equals(".")) {
                        value = Double.valueOf(minutesEditText.getText().toString()).intValue();
                    }
                    value = value >= 60 ? 59 : value;
                    minutesEditText.setText(String.format("%02d", value));
                    minutesEditText.setSelected(false);
                } else {
                    minutesEditText.setSelected(true);
                    if(minutesEditText.getText().toString().equals("00")) {
                        minutesEditText.setText("");
                        // Arms the minutes watcher to move focus on to seconds once two digits are
                        // typed.
                        jumpToNextMinute = true;
                    }
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });

        hoursEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                int value = 0;
                if (!hoursEditText.getEditableText().toString().equals("") && !hoursEditText.getEditableText().toString().equals(".")) {
                    value = Double.valueOf(hoursEditText.getText().toString()).intValue();
                }
                // Hours are capped at 23, so the longest timer the fields allow is 23:59:59.
                value = value > 23 ? 23 : value;
                hoursEditText.setText(String.format("%02d", value));
                minutesEditText.requestFocus();
                return false;
            }
        });

        hoursEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    int value = 0;
                    if (!hoursEditText.getEditableText().toString().equals("") && !hoursEditText.getEditableText().toString().equals(".")) {
                        value = Double.valueOf(hoursEditText.getText().toString()).intValue();
                    }
                    value = value > 23 ? 23 : value;
                    hoursEditText.setText(String.format("%02d", value));
                    hoursEditText.setSelected(false);
                } else {
                    hoursEditText.setSelected(true);
                    if(hoursEditText.getText().toString().equals("00")) {
                        hoursEditText.setText("");
                        jumpToNextHour = true;
                    }
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });

        hoursEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The jump is skipped while the name or seconds field has focus, so text set in
                // hours at those times does not move focus; typing 0 and then 2 moves focus to
                // minutes and disarms the flag.
                if (!nameTextView.hasFocus() && !secondsEditText.hasFocus()) {
                    if (jumpToNextHour) {
                        if (s.length() == 2) {
                            hoursEditText.clearFocus();
                            minutesEditText.requestFocus();
                            jumpToNextHour = false;
                        }
                    }
                }
            }
        });

        minutesEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!nameTextView.hasFocus() && !hoursEditText.hasFocus()) {
                    if (jumpToNextMinute) {
                        // Unlike the hours watcher, a value of 00 does not move focus on, and the
                        // flag stays armed.
                        if (s.length() == 2 && !"00".equals(s.toString())) {
                            minutesEditText.clearFocus();
                            secondsEditText.requestFocus();
                            jumpToNextMinute = false;
                        }
                    }
                }
            }
        });

    }

    @Override
    public void tickingTimers(List<TimerEntity> activeTimersEntities) {

        sortTimers();

        if (!activeTimersSingleton.isTimerRunning(currentTimerEntity)) {
            return;
        }

        hoursEditText.setText(String.format("%02d", currentTimerEntity.getHoursDifference()));
        minutesEditText.setText(String.format("%02d", currentTimerEntity.getMinutesDifference()));
        secondsEditText.setText(String.format("%02d", currentTimerEntity.getSecondsDifference()));

        progressBar.setProgress((int) (1000 * currentTimerEntity.getElapsedTimeMs() / currentTimerEntity.getBaseTimeMs()));
    }

    @Override
    public void timerCompleted(TimerEntity timerEntity) {
        if (timerEntity.equals(currentTimerEntity)) {
            hoursEditText.setText(String.format("%02d", currentTimerEntity.getHoursDifference()));
            minutesEditText.setText(String.format("%02d", currentTimerEntity.getMinutesDifference()));
            secondsEditText.setText(String.format("%02d", currentTimerEntity.getSecondsDifference()));

            // Progress goes back to 0, so a finished timer looks as if it had not started.
            progressBar.setProgress(0);
            changeColorOfEditTexts(TIMER_DEFAULT_COLOR, hoursEditText, minutesEditText, secondsEditText);

            playButton.setImageResource(R.drawable.eggtimer_start);
        }
        activeTimersSingleton.stopTimer(timerEntity);
        sortTimers();
    }

    /**
     * Sorts in two passes, first by base time ascending and then running before stopped;
     * Collections.sort is stable, so each group stays ordered by duration and [5m stopped, 3m
     * running, 1m stopped] becomes [3m, 1m, 5m].
     */
    private void sortTimers() {

        Collections.sort(timerEntityList, new Comparator<TimerEntity>() {
            @Override
            public int compare(TimerEntity o1, TimerEntity o2) {
                // Comparing rather than subtracting keeps large differences from overflowing into
                // the wrong sign.
                if (o1.getBaseTimeMs() > o2.getBaseTimeMs()) {
                    return 1;
                } else if (o1.getBaseTimeMs() < o2.getBaseTimeMs()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        Collections.sort(timerEntityList, new Comparator<TimerEntity>() {
            @Override
            public int compare(TimerEntity o1, TimerEntity o2) {

                if (activeTimersSingleton.isTimerRunning(o1) == activeTimersSingleton.isTimerRunning(o2)) {
                    return 0;
                }
                if (activeTimersSingleton.isTimerRunning(o1)) {
                    return -1;
                }
                if (activeTimersSingleton.isTimerRunning(o2)) {
                    return 1;
                }
                return 0;
            }
        });

        eggTimerAdapter.notifyDataSetChanged();
    }

    /**
     * A tap on the cover over the time fields asks whether to stop and reset the timer; on OK the
     * timer is stopped, its elapsed time is zeroed and timerCompleted redraws it as finished.
     */
    void onTimerClick() {
        if (currentTimerEntity != null) {
            AlertDialogFragment alertDialogFragment = AlertDialogFragment.getInstance(getString(R.string.timer_stop), getString(R.string.button_ok), getString(R.string.button_cancel));
            alertDialogFragment.setListener(new AlertDialogFragment.AlertDialogListener() {
                @Override
                public void onPositiveButtonClick() {
                    // currentTimerEntity is read when OK is pressed, not when the dialog opened.
                    activeTimersSingleton.stopTimer(currentTimerEntity);
                    currentTimerEntity.setElapsedTimeMs(0);
                    timerCompleted(currentTimerEntity);
                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
            alertDialogFragment.show(getSupportFragmentManager(), "stopTimer");
        }
    }

    /**
     * In adding mode play saves the form and the timer starts once the save completes; otherwise
     * it stops or starts the shown timer in the loop.
     */
    class PlayButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (getCurrentFocus() != null) {
                // Clearing focus first triggers the focus listeners, which normalise the time
                // fields before saveClickListener reads them.
                getCurrentFocus().clearFocus();
            }
            if (addingNewTimer) {
                shouldStart = true;
                saveClickListener();
            } else {
                if (currentTimerEntity != null) {
                    if (activeTimersSingleton.isTimerRunning(currentTimerEntity)) {
                        playButton.setImageResource(R.drawable.eggtimer_start);
                        activeTimersSingleton.stopTimer(currentTimerEntity);
                        changeColorOfEditTexts(TIMER_DEFAULT_COLOR, hoursEditText, minutesEditText, secondsEditText);
                        sortTimers();
                    } else {
                        playButton.setImageResource(R.drawable.eggtimer_pause);
                        changeColorOfEditTexts(TIMER_RUNNING_COLOR, hoursEditText, minutesEditText, secondsEditText);
                        activeTimersSingleton.addTimer(currentTimerEntity);
                        sortTimers();
                    }
                }
            }
        }
    }
}
