/*
 * Turns an occasions XML stream into an Observable of Occasion objects, parsing only when a
 * subscriber arrives. A pull parser walks the root occasions element. readOccasion fills one
 * Occasion from its id, title and image child tags, reading each tag's text through
 * readTextFromTag and readText. The input stream is closed after every parsing attempt, whether it
 * succeeds or fails.
 */
package com.cyrodex.recipes.occasions;

import android.util.Xml;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.Occasion;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class OccasionsXmlParser {

    // We don't use namespaces
    private static final String ns = null;

    public Observable<Occasion> parse(final InputStream inputStream)  {

        Observable<Occasion> occasions = Observable.create(new Observable.OnSubscribe<Occasion>() {
            @Override public void call(Subscriber<? super Occasion> subscriber) {
                try {
                    // Skips all work if the subscriber left before parsing began.
                    if (subscriber.isUnsubscribed()) return;

                    XmlPullParser parser = Xml.newPullParser();
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    parser.setInput(inputStream, null);
                    // Moves to the first start tag, which must be the occasions root.
                    parser.nextTag();

                    parser.require(XmlPullParser.START_TAG, ns, "occasions");
                    // Walks the root's children until an end tag is reached; text and other
                    // non-start events are skipped.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.getEventType() != XmlPullParser.START_TAG) continue;
                        String name = parser.getName();

                        // Only occasion tags are emitted, other tags are skipped
                        if (name.equals("occasion")) {
                            subscriber.onNext(readOccasion(parser));
                        }
                    }
                    subscriber.onCompleted();
                } catch (XmlPullParserException | IOException e) {
                    Timber.e(e, "occasions parsing error!");
                    subscriber.onError(e);
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        subscriber.onError(e);
                    }
                }
            }
        });

        // The OnSubscribe emits without checking requested amounts, so buffering holds occasions
        // that a slower subscriber has not yet requested.
        return occasions.onBackpressureBuffer();
    }

    private ArrayList<Occasion> read(XmlPullParser parser) throws IOException, XmlPullParserException {
        ArrayList<Occasion> occasions = new ArrayList<Occasion>();

        parser.require(XmlPullParser.START_TAG, ns, "occasions");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();

            // Starts by looking for the occasion tag
            if (name.equals("occasion")) {
                occasions.add(readOccasion(parser));
            } else {
                break;
            }
        }
        return occasions;
    }

    private Occasion readOccasion(XmlPullParser parser) throws IOException, XmlPullParserException {
        Occasion occasion = new Occasion();

        // Expects the parser on an occasion start tag and fills the Occasion from its id, title
        // and image children.
        parser.require(XmlPullParser.START_TAG, ns, "occasion");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();


            if (name.equals("id")) {
                occasion.setId(readTextFromTag(parser, "id"));
            } else if (name.equals("title")) {
                occasion.setTitle(readTextFromTag(parser, "title"));
            } else if (name.equals("image")) {
                try {
                    // The image text names a drawable file; the part before the first dot is
                    // looked up by reflection as a static int field of R.drawable, e.g. "cake.png"
                    // gives the field cake and its resource id.
                    int resId = R.drawable.class.getField(readTextFromTag(parser, "image").split("\\.")[0]).getInt(null);
                    occasion.setImage(resId);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    Timber.e(e, "Something wrong with image?");
                    // -1 marks an image name with no matching drawable.
                    occasion.setImage(-1);
                }
            } else {
                break;
            }
        }

        return occasion;
    }


    // Extracts the text value of the current tag, or an empty string if it has none.
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // For <title>Soup</title> the next event is TEXT, giving "Soup", and nextTag moves onto
        // the end tag; for an empty <title/> the next event is already the end tag, so "" is
        // returned.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    // Reads the text enclosed by the given tag
    private String readTextFromTag(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        // Checks both ends, so callers are left on the tag's end tag, ready for the next sibling.
        parser.require(XmlPullParser.START_TAG, ns, tag);
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, tag);
        return title;
    }

}
