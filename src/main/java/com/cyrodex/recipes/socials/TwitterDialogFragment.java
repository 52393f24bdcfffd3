/*
 * Shows a tweet dialog whose content depends on whether an access token and secret are stored in
 * the activity's preferences. Without them it embeds a Twitter sign-in view; on success it saves
 * the pair and replaces itself with a fresh instance carrying the same message, which then shows
 * the compose form. That form counts characters as the user types, enables OK only within the
 * limit, and hands text, token and secret to a background task that posts through the client built
 * in setupTwitter, then closes the dialog.
 */
package com.cyrodex.recipes.socials;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.data.prefs.StringPreference;
import com.cyrodex.recipes.utils.Utils;

import timber.log.Timber;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterDialogFragment extends DialogFragment {

  @InjectView(R.id.dialogCancelButton) Button cancelButton;
  @InjectView(R.id.dialogOkButton)     Button okButton;
  @InjectView(R.id.twitterEditTextDialog) EditText twitterEditText;
  @InjectView(R.id.twitterCharacterCount) TextView characterCountView;

  public static final int TWITTER_MAX_LENGTH = 140;
  /**
   * Created by setupTwitter in the compose branch and used by PostToTwitterTask, which sets the
   * stored access token on it before posting.
   */
  private Twitter twitter;

  /**
   * Set on the first OK tap and cleared when the post finishes, so repeated taps while a post is
   * running start no second task.
   */
  private boolean inProgress;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater inflater = getActivity().getLayoutInflater();

    final StringPreference keyPref = new StringPreference(getActivity()
        .getPreferences(Context.MODE_PRIVATE), "Twitter_Key");
    final StringPreference secretPref = new StringPreference(getActivity()
        .getPreferences(Context.MODE_PRIVATE), "Twitter_Secret");
    final String message = getArguments().getString("message");

    inProgress = false;

    if(!keyPref.isSet() || !secretPref.isSet())
    {
      TwitterOAuthView oAuthView = new TwitterOAuthView(getActivity())
      {
        // AlertDialog lets the soft keyboard appear only when its content reports a text editor,
        // so claiming one lets the sign-in form take typed input.
        @Override
        public boolean onCheckIsTextEditor()
        {
          return true;
        }
      };

      oAuthView.start(
          getString(R.string.twitter_consumer_key),
          getString(R.string.twitter_consumer_secret),
          "http://www.recipes.example", //After user authorizes our app,
          //Twitter redirects to this URL.
          true,
          new TwitterOAuthView.Listener()
          {
            @Override
            public void onSuccess(TwitterOAuthView view, AccessToken token) {
              // Both halves are saved before reopening because the new instance reads them to
              // choose the compose branch.
              keyPref.set(token.getToken());
              secretPref.set(token.getTokenSecret());

              TwitterDialogFragment.this.dismiss();
              TwitterDialogFragment.newInstance(message).show(getActivity()
                  .getSupportFragmentManager(), "tweetMessage");
            }

            @Override
            public void onFailure(TwitterOAuthView view, TwitterOAuthView.Result result) {
              // Any exception from showing the toast or dismissing is logged rather than
              // propagated.
              try {
                Toast.makeText(TwitterDialogFragment.this.getActivity(),
                    R.string.tweet_send_error,
                    Toast.LENGTH_LONG)
                    .show();

                TwitterDialogFragment.this.dismiss();
              }
              catch(Exception e) {
                Timber.e(e, "twitterFailureOccurred");
              }
            }
          }
      );
      oAuthView.setFocusableInTouchMode(true);
      oAuthView.setFocusable(true);
      oAuthView.setHapticFeedbackEnabled(true);
      oAuthView.setClickable(true);
      builder.setView(oAuthView);
    }
    else
    {
      View view = inflater.inflate(R.layout.dialog_twitter_auth, null);
      ButterKnife.inject(this, view);

      twitterEditText.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          String message = s.toString();
          int messageLength = 0;
          // Length is counted per space-separated part: each link costs 22, any other part its own
          // length, plus one per part. For example, a two-letter word followed by one http link
          // gives 2 + 22 + 2 = 26, so the counter shows 114.
          String[] messageParts = message.split(" ");

          // Links count with a fixed length of 22 characters
          for (String part : messageParts) {
            if (URLUtil.isHttpUrl(part) || URLUtil.isHttpsUrl(part)) {
              messageLength = 22 + messageLength;
            } else {
              messageLength = messageLength + part.length();
            }
          }
          messageLength = messageLength + messageParts.length;
          // The shown value goes negative once the limit is passed.
          characterCountView.setText(String.valueOf(TWITTER_MAX_LENGTH - messageLength));

          if (messageLength == 0) {
            okButton.setEnabled(false);
          }
          else if (messageLength > TWITTER_MAX_LENGTH) {
            characterCountView.setTextColor(getResources().getColor(R.color.red));
            okButton.setEnabled(false);
          }
          else {
            characterCountView.setTextColor(getResources().getColor(R.color.gray));
            okButton.setEnabled(true);
          }
        }
      });

      // Setting the text after the watcher is attached runs the count once for the prefilled
      // message, so the counter and button start in the right state.
      twitterEditText.setText(message);

      // Must run before any OK tap, since the task uses the client built here.
      setupTwitter();

      okButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (inProgress) {
            return;
          }
          inProgress = true;

          // From Honeycomb on, AsyncTask runs tasks one at a time by default; the thread pool
          // executor lets this post run without waiting behind other tasks.
          if (Utils.hasHoneycomb()) {
            // Parameter order is message, token, secret, matching the indexes doInBackground
            // reads.
            new PostToTwitterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{twitterEditText.getText().toString(), keyPref.get(), secretPref.get()});
          }
          else {
            new PostToTwitterTask().execute(new String[]{twitterEditText.getText().toString(), keyPref.get(), secretPref.get()});
          }
        }
      });

      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
        }
      });

      builder.setView(view);
      builder.setTitle(R.string.twitter_dialog_title);

      AlertDialog dialog = builder.create();
      dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      return dialog;
    }

    AlertDialog dialog = builder.create();
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    return dialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  /**
   * Builds the client with the app's consumer key and secret from resources; the user's access
   * token is added later, for each post.
   */
  private void setupTwitter() {
    ConfigurationBuilder builder = new ConfigurationBuilder();
    builder.setOAuthConsumerKey(getString(R.string.twitter_consumer_key));
    builder.setOAuthConsumerSecret(getString(R.string.twitter_consumer_secret));
    Configuration configuration = builder.build();
    twitter = new TwitterFactory(configuration).getInstance();
  }

  /**
   * The message travels in the arguments bundle, so it survives the fragment being recreated.
   */
  public static TwitterDialogFragment newInstance(String message) {
    Bundle arguments = new Bundle();
    arguments.putString("message", message);

    TwitterDialogFragment fragment = new TwitterDialogFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Posts on a worker thread and reports back on the main thread; true means the status update
   * succeeded.
   */
  public class PostToTwitterTask extends AsyncTask<String, Integer, Boolean> {

    @Override
    protected Boolean doInBackground(String... params) {
      AccessToken accessToken = new AccessToken(params[1], params[2]);
      twitter.setOAuthAccessToken(accessToken);
      try {
        twitter.updateStatus(params[0]);
      } catch (TwitterException e) {
        Timber.e(e, "Twitter error");
        return false;
      }
      return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
      super.onPostExecute(success);
      // If the fragment has left its activity, no toast is shown and inProgress and the dialog are
      // left as they are.
      if (getActivity() == null) {
        return;
      }
      if (success) {
        Toast.makeText(getActivity(), R.string.tweet_posted, Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(getActivity(), R.string.tweet_send_error, Toast.LENGTH_LONG).show();
      }
      inProgress = false;
      dismiss();
    }

  }
}
