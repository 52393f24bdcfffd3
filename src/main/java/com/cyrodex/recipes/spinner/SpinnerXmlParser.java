/*
 * Turns an XML stream describing the spinner menu into a SpinnerElement tree by recursive descent
 * over an XmlPullParser. parse() sets up the parser and hands off to read(), which fills the title
 * and default fields and delegates the categories block; each container reader loops over its
 * children and calls the matching item reader, down through categories to their sub-categories and
 * preparations. Each reader starts on its own start tag, checked with require(), and its loop
 * normally ends on that element's end tag, because child readers consume their own end tags. Leaf
 * values go through readTextFromTag, and integer values through readIntFromTag.
 */
package com.cyrodex.recipes.spinner;

import android.util.Xml;

import com.cyrodex.recipes.model.spinner.Categories;
import com.cyrodex.recipes.model.spinner.Category;
import com.cyrodex.recipes.model.spinner.Preparation;
import com.cyrodex.recipes.model.spinner.Preparations;
import com.cyrodex.recipes.model.spinner.SpinnerElement;
import com.cyrodex.recipes.model.spinner.SubCategories;
import com.cyrodex.recipes.model.spinner.SubCategory;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SpinnerXmlParser {

    // We don't use namespaces
    private static final String ns = null;

    /**
     * Parses the whole document and closes the stream in every case, including when parsing
     * throws, so the caller must not read from it afterwards.
     */
    public SpinnerElement parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, getName() returns the tag as written, so a prefixed
            // tag would not match the plain names compared below.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect the encoding from the input.
            parser.setInput(in, null);
            // Moves to the root element's start tag, which read() requires to be attributes; any
            // other root makes require() throw.
            parser.nextTag();
            return read(parser);
        } finally {
            in.close();
        }
    }

    /**
     * Reads the children of the root attributes element; any child name not handled here ends the
     * loop early and returns the fields read so far.
     */
    private SpinnerElement read(XmlPullParser parser) throws IOException, XmlPullParserException {
        SpinnerElement spinnerElement = new SpinnerElement();

        parser.require(XmlPullParser.START_TAG, ns, "attributes");

        // The END_TAG that stops this loop is the closing attributes tag, since each child reader
        // has already consumed its own end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            // Skips whitespace text and other non-tag events between child elements.
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("categories_title")) {
                spinnerElement.setCategories_title(readTextFromTag(parser, "categories_title"));
            } else if (name.equals("preparations_title")) {
                spinnerElement.setPreparations_title(readTextFromTag(parser, "preparations_title"));
            } else if (name.equals("default_category")) {
                spinnerElement.setDefault_category(readTextFromTag(parser, "default_category"));
            } else if (name.equals("categories_enabled")) {
                spinnerElement.setCategories_enabled(readIntFromTag(parser, "categories_enabled"));
            } else if (name.equals("categories")) {
                spinnerElement.setCategories(readCategories(parser));
            } else {
                break;
            }
        }

        return spinnerElement;
    }

    /**
     * Returns the element's text and leaves the parser on its end tag. For an empty element such
     * as <title></title> or <title/>, next() lands directly on the end tag and the result is an
     * empty string.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            // Moves from the text to the closing tag; nextTag() throws if something other than a
            // tag follows.
            parser.nextTag();
        }
        return result;
    }

    private String readTextFromTag(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, tag);
        String result = readText(parser);
        // Confirms the element held only text; a child element inside it makes this check throw.
        parser.require(XmlPullParser.END_TAG, ns, tag);
        return result;
    }

    private int readIntFromTag(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        // Example: <position>3</position> yields 3, while an empty or non-numeric value such as ""
        // or "3a" makes parseInt throw NumberFormatException, which is unchecked and not among the
        // declared exceptions.
        return Integer.parseInt(readTextFromTag(parser, tag));
    }

    /**
     * Collects each category child, in document order, into the Categories list; a child with any
     * other name stops the loop early.
     */
    private Categories readCategories(XmlPullParser parser) throws IOException, XmlPullParserException {
        Categories categories = new Categories();

        parser.require(XmlPullParser.START_TAG, ns, "categories");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("category")) {
                categories.getCategories().add(readCategory(parser));
            } else {
                break;
            }
        }

        return categories;
    }

    /**
     * Fills one Category from its leaf fields and its nested sub_categories and preparations
     * blocks. Fields missing from the XML are left unset, and an unrecognised child ends the loop
     * early.
     */
    private Category readCategory(XmlPullParser parser) throws IOException, XmlPullParserException {
        Category category = new Category();

        parser.require(XmlPullParser.START_TAG, ns, "category");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("id")) {
                category.setId(readTextFromTag(parser, "id"));
            } else if (name.equals("title")) {
                category.setTitle(readTextFromTag(parser, "title"));
            } else if (name.equals("position")) {
                category.setPosition(readIntFromTag(parser, "position"));
            } else if (name.equals("image")) {
                category.setImage(readTextFromTag(parser, "image"));
            } else if (name.equals("image_active")) {
                category.setImage_active(readTextFromTag(parser, "image_active"));
            } else if (name.equals("image_small")) {
                category.setImage_small(readTextFromTag(parser, "image_small"));
            } else if (name.equals("default_subcategory")) {
                category.setDefault_subcategory(readTextFromTag(parser, "default_subcategory"));
            } else if (name.equals("subcategories_enabled")) {
                category.setSubcategories_enabled(readIntFromTag(parser, "subcategories_enabled"));
            } else if (name.equals("default_preparation")) {
                category.setDefault_preparation(readTextFromTag(parser, "default_preparation"));
            } else if (name.equals("preparations_enabled")) {
                category.setPreparations_enabled(readIntFromTag(parser, "preparations_enabled"));
            } else if (name.equals("sub_categories")) {
                category.setSubCategories(readSubCategories(parser));
            } else if (name.equals("preparations")) {
                category.setPreparations(readPreparations(parser));
            } else {
                break;
            }
        }

        return category;
    }

    /**
     * Same loop as readCategories, collecting sub_category children.
     */
    private SubCategories readSubCategories(XmlPullParser parser) throws IOException, XmlPullParserException {
        SubCategories subCategories = new SubCategories();

        parser.require(XmlPullParser.START_TAG, ns, "sub_categories");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("sub_category")) {
                subCategories.getSubCategories().add(readSubCategory(parser));
            } else {
                break;
            }
        }

        return subCategories;
    }

    /**
     * Unknown child elements are skipped with their content. Only a nested <sub_category> stops
     * the loop.
     */
    private SubCategory readSubCategory(XmlPullParser parser) throws IOException, XmlPullParserException {
        SubCategory subCategory = new SubCategory();

        parser.require(XmlPullParser.START_TAG, ns, "sub_category");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("id")) {
                subCategory.setId(readTextFromTag(parser, "id"));
            } else if (name.equals("title")) {
                subCategory.setTitle(readTextFromTag(parser, "title"));
            } else if (name.equals("position")) {
                subCategory.setPosition(readIntFromTag(parser, "position"));
            } else if (name.equals("image")) {
                subCategory.setImage(readTextFromTag(parser, "image"));
            } else if (name.equals("image_active")) {
                subCategory.setImage_active(readTextFromTag(parser, "image_active"));
            } else if (name.equals("image_small")) {
                subCategory.setImage_small(readTextFromTag(parser, "image_small"));
            } else if (name.equals("sub_category")) {
                break;
            } else {
                // Leaves the parser on the unknown element's end tag, so the next iteration
                // carries on with its sibling.
                skip(parser);
            }
        }

        return subCategory;
    }

    /**
     * Same loop as readCategories, collecting preparation children.
     */
    private Preparations readPreparations(XmlPullParser parser) throws IOException, XmlPullParserException {
        Preparations preparations = new Preparations();

        parser.require(XmlPullParser.START_TAG, ns, "preparations");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("preparation")) {
                preparations.getPreparations().add(readPreparation(parser));
            } else {
                break;
            }
        }

        return preparations;
    }

    /**
     * Same shape as readSubCategory: unknown children are skipped with their content, and only a
     * nested <preparation> breaks out.
     */
    private Preparation readPreparation(XmlPullParser parser) throws IOException, XmlPullParserException {
        Preparation preparation = new Preparation();

        parser.require(XmlPullParser.START_TAG, ns, "preparation");

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("id")) {
                preparation.setId(readTextFromTag(parser, "id"));
            } else if (name.equals("title")) {
                preparation.setTitle(readTextFromTag(parser, "title"));
            } else if (name.equals("position")) {
                preparation.setPosition(readIntFromTag(parser, "position"));
            } else if (name.equals("image")) {
                preparation.setImage(readTextFromTag(parser, "image"));
            } else if (name.equals("image_active")) {
                preparation.setImage_active(readTextFromTag(parser, "image_active"));
            } else if (name.equals("image_small")) {
                preparation.setImage_small(readTextFromTag(parser, "image_small"));
            } else if (name.equals("preparation")) {
                break;
            } else {
                skip(parser);
            }
        }

        return preparation;
    }

    /**
     * Moves from an element's start tag to its end tag, past any children.
     */
    private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Precondition: the parser is on a START_TAG, counted by the initial depth of 1. Example:
        // for <x><y/>t</x> the events are START y (2), END y (1), TEXT, END x (0), so the loop
        // stops on the closing x tag.
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
