/*
 * Supplies loading-screen content: a random tip with a bolded lead, and a stream of animation
 * frames. getTips reads the semicolon-separated tip list once and reuses it. getGifBitmaps decodes
 * the animation resource once, then emits successive frames for as long as the given image view
 * stays visible.
 */
package com.cyrodex.recipes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodex.recipes.GifDecoder;
import com.cyrodex.recipes.R;

import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class TipsLoader {
	private final Random random = new Random();
	public StyleSpan span = new StyleSpan(Typeface.BOLD);
	/**
	 * Filled lazily on the first getTips call, so later calls ignore a different context.
	 */
	private String[] tips;
	private int tipsLength;

	@Inject
	public TipsLoader() {
	}

	public SpannableString getTips(Context context) {
		// Init Tips
		if (tips == null) {
			tips = context.getString(R.string.loading_tips_list).split(";");
			tipsLength = tips.length;
		}

		if (tipsLength == 0) {
			return new SpannableString("");
		}

		SpannableString tipsText = new SpannableString(tips[random.nextInt(tipsLength)]);
		// Bolds the text before the first colon; for "Salt: add late" the span covers "Salt".
		tipsText.setSpan(span, 0, tipsText.toString().indexOf(":"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		return tipsText;
	}

	public void setTipsText(TextView textView) {
		textView.setText(getTips(textView.getContext()));
	}

	/**
	 * cache replays the one decoded instance, so repeat does not reread the resource. takeWhile
	 * ends the stream once the view is hidden, and each pass advances one frame. Work runs on a
	 * new thread and frames arrive on the main thread.
	 */
	public Observable<Bitmap> getGifBitmaps(final Context context, final ImageView loadingView) {
		return Observable.just(new GifDecoder())
			.map(new Func1<GifDecoder, GifDecoder>() {
				@Override public GifDecoder call(GifDecoder decoder) {
					int status = decoder.read(context.getResources().openRawResource(R.drawable.loading), 0);
					// A nonzero status is only logged; the decoder is still emitted.
					if (status != 0) {
						Timber.e("Issue with gifs - error code %d", status);
					}
					return decoder;
				}
			})
			.cache()
			.repeat()
			.takeWhile(new Func1<GifDecoder, Boolean>() {
				@Override public Boolean call(GifDecoder decoder) {
					return loadingView.getVisibility() == View.VISIBLE;
				}
			})
			.map(new Func1<GifDecoder, Bitmap>() {
				@Override public Bitmap call(GifDecoder decoder) {
					decoder.advance();
					return decoder.getNextFrame();
				}
			})
			.subscribeOn(Schedulers.newThread())
			.observeOn(AndroidSchedulers.mainThread());
	}
}
