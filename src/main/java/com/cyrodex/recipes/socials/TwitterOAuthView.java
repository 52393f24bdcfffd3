/*
 * Runs the OAuth sign-in inside the view itself. start fetches a request token on a worker thread,
 * then on the main thread installs CallbackClient and loads the authorisation page. CallbackClient
 * watches navigations for the callback URL, takes the verifier from its query and exchanges it for
 * an access token on another worker thread. Network calls stay off the main thread, while WebView
 * calls and every Listener callback are posted through mainHandler to the main looper.
 */
package com.cyrodex.recipes.socials;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

import timber.log.Timber;

/**
 * Signs the user in to Twitter: it gets a request token, shows the authorisation page, catches the
 * redirect to the callback URL and exchanges its verifier for an access token.
 */
public class TwitterOAuthView extends WebView {

  public enum Result {
    /** The request token could not be had. */
    REQUEST_TOKEN_ERROR,
    /** The user refused the authorisation. */
    AUTHORIZATION_ERROR,
    /** The access token could not be had. */
    ACCESS_TOKEN_ERROR
  }

  public interface Listener {
    void onSuccess(TwitterOAuthView view, AccessToken accessToken);

    void onFailure(TwitterOAuthView view, Result result);
  }

  /**
   * Bound to the main looper: every WebView call and listener callback goes through it, so callers
   * never receive them on a worker thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public TwitterOAuthView(Context context) {
    super(context);
    // JavaScript is turned on for the authorisation page that start loads later.
    getSettings().setJavaScriptEnabled(true);
  }

  /**
   * @param dummyCallbackUrl true if nothing is served at callbackUrl, so that the redirect is not
   *                         loaded
   */
  public void start(String consumerKey, String consumerSecret, final String callbackUrl,
                    final boolean dummyCallbackUrl, final Listener listener) {
    final Twitter twitter = new TwitterFactory(new ConfigurationBuilder()
        .setOAuthConsumerKey(consumerKey)
        .setOAuthConsumerSecret(consumerSecret)
        .build()).getInstance();
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          final RequestToken requestToken = twitter.getOAuthRequestToken(callbackUrl);
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              setWebViewClient(new CallbackClient(twitter, requestToken, callbackUrl, dummyCallbackUrl, listener));
              loadUrl(requestToken.getAuthorizationURL());
            }
          });
        } catch (TwitterException e) {
          Timber.e(e, "request token");
          fail(listener, Result.REQUEST_TOKEN_ERROR);
        }
      }
    }).start();
  }

  /**
   * Posts the failure to the main thread, because fail is reached from worker threads as well as
   * from the web client.
   */
  private void fail(final Listener listener, final Result result) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        listener.onFailure(TwitterOAuthView.this, result);
      }
    });
  }

  private class CallbackClient extends WebViewClient {
    private final Twitter twitter;
    private final RequestToken requestToken;
    private final String callbackUrl;
    private final boolean dummyCallbackUrl;
    private final Listener listener;

    CallbackClient(Twitter twitter, RequestToken requestToken, String callbackUrl, boolean dummyCallbackUrl, Listener listener) {
      this.twitter = twitter;
      this.requestToken = requestToken;
      this.callbackUrl = callbackUrl;
      this.dummyCallbackUrl = dummyCallbackUrl;
      this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Any other URL returns false, so the WebView loads it as usual; only the callback URL is
      // handled here.
      if (!url.startsWith(callbackUrl)) {
        return false;
      }
      final String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
      // A callback without oauth_verifier, as when the user refuses, reports AUTHORIZATION_ERROR
      // and starts no token exchange.
      if (verifier == null) {
        fail(listener, Result.AUTHORIZATION_ERROR);
        return dummyCallbackUrl;
      }
      new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            final AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                listener.onSuccess(TwitterOAuthView.this, accessToken);
              }
            });
          } catch (TwitterException e) {
            Timber.e(e, "access token");
            fail(listener, Result.ACCESS_TOKEN_ERROR);
          }
        }
      }).start();
      // Returning true stops the WebView from loading the callback URL, which is needed when
      // nothing is served there; false lets it load while the exchange runs.
      return dummyCallbackUrl;
    }
  }
}
