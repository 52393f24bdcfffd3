/*
 * Turns an XML stream of specials into an Observable that emits one Special per special element
 * once subscribed. Pull parsing starts at the root specials element; readSpecial consumes each
 * entry's id, title and image children through readTextFromTag and resolves the image name to a
 * drawable resource id. A finally block closes the stream and signals completion.
 */
package com.cyrodex.recipes.special;

import android.util.Xml;

import com.cyrodex.recipes.R;
import com.cyrodex.recipes.model.Special;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class SpecialXmlParser {
  /**
   * A null namespace makes require skip the namespace check and match on name alone.
   */
  private static final String ns = null;

  public Observable<Special> parse(final InputStream in) {
    return Observable.create(new Observable.OnSubscribe<Special>() {
      @Override
      public void call(Subscriber<? super Special> sub) {
        try {
          if (sub.isUnsubscribed())
            return;

          XmlPullParser parser = Xml.newPullParser();
          parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
          parser.setInput(in, null);
          // Skips the prolog and whitespace to the root, which must be specials or require throws.
          parser.nextTag();
          parser.require(XmlPullParser.START_TAG, ns, "specials");
          while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
              continue;
            }
            String name = parser.getName();
            // Starts by looking for the entry tag
            if (name.equals("special")) {
              // When every child is known, readSpecial returns with the parser on the entry's end
              // tag, so this loop next sees the following sibling.
              sub.onNext(readSpecial(parser));
            }
          }

        } catch (XmlPullParserException | IOException e) {
          Timber.e(e, "specials parsing error!");
          sub.onError(e);
        } finally {
          try {
            in.close();
            sub.onCompleted();
          } catch (IOException e) {
            sub.onError(e);
          }
        }
      }
    }).onBackpressureBuffer();

  }


  private ArrayList<Special> read(XmlPullParser parser) throws IOException, XmlPullParserException {
    ArrayList<Special> entries = new ArrayList<>();


    parser.require(XmlPullParser.START_TAG, ns, "specials");
    while (parser.next() != XmlPullParser.END_TAG) {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }
      String name = parser.getName();
      // Starts by looking for the entry tag
      if (name.equals("special")) {
        entries.add(readSpecial(parser));
      } else {
        break;
      }
    }
    return entries;
  }

  // Parses the contents of a special entry (id, title and image tags).
  // Stops at the first unknown tag.
  private Special readSpecial(XmlPullParser parser) throws IOException, XmlPullParserException {
    Special special = new Special();

    parser.require(XmlPullParser.START_TAG, ns, "special");
    while (parser.next() != XmlPullParser.END_TAG) {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }
      String name = parser.getName();

      if (name.equals("id")) {
        special.setId(readTextFromTag(parser, "id"));
      } else if (name.equals("title")) {
        special.setTitle(readTextFromTag(parser, "title"));
      } else if (name.equals("image")) {
        try {
          // The image file name without extension names a drawable resource
          Field image = R.drawable.class.getField(readTextFromTag(parser, "image").split("\\.")[0]);
          // Fields of R.drawable are static, so no instance is passed; for an image value of
          // cake.png the field cake is read.
          int imageId = image.getInt(null);

          special.setImage(imageId);
        } catch (IllegalAccessException | NoSuchFieldException e) {
          Timber.e(e, "Something wrong with image?");
          // A name with no matching drawable leaves the image as -1 and parsing continues.
          special.setImage(-1);
        }
      } else {
        break;
      }
    }
    return special;
  }

  // Extracts the text value of the current tag.
  private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
    String result = "";
    // An empty element has no text event, so the result stays empty and the parser is left on the
    // end tag; otherwise nextTag moves past the text to the end tag.
    if (parser.next() == XmlPullParser.TEXT) {
      result = parser.getText();
      parser.nextTag();
    }
    return result;
  }

  private String readTextFromTag(XmlPullParser parser, String which) throws IOException, XmlPullParserException {
    // Checks that the parser is on the named start tag before reading and on its end tag
    // afterwards, so each child is consumed whole.
    parser.require(XmlPullParser.START_TAG, ns, which);
    String result = readText(parser);
    parser.require(XmlPullParser.END_TAG, ns, which);
    return result;
  }
}
