/*
 * Recipe summary carried by a search hit, which can also be built directly from a few known values
 * and reports its difficulty and preparation time through PreparationHandler.GetPreparation. It is
 * passed between Android components as a Parcel. writeToParcel and the private Parcel constructor
 * work as a pair: CREATOR calls the constructor, which must read the fields in exactly the order
 * they were written. Otherwise values shift into the wrong fields.
 */
package com.cyrodex.recipes.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrodex.recipes.recipedetails.PreparationHandler;

public class Source implements Parcelable, PreparationHandler.GetPreparation
{
	private String unid;
	private String title;
	private String description;
	private int difficulty;
	private int preparation_time;
	private String[] occasion;
	private String[] keywords;
	private String[] category;
	private String[] videos;
	private String recipe;
	private String image;
	private String image_medium;
	private String url;
	private String created_at;
	private String publication_date;
	private String language;
	private String country;

	Source()
	{
	}

	/**
	 * Sets only six fields. description, preparation_time, occasion, keywords, category and the
	 * other strings keep their defaults of null or 0, so getPreparationTime returns 0 for objects
	 * built this way.
	 */
	public Source(String unid, String title, String recipe, int difficulty, String[] videos, String image)
	{
		this.unid = unid;
		this.title = title;
		this.recipe = recipe;
		this.difficulty = difficulty;
		this.videos = videos;
		this.image = image;
	}

	public String getUnid()
	{
		return unid;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

	@Override
	public int getDifficulty()
	{
		return difficulty;
	}

	@Override
	public int getPreparationTime()
	{
		// Routes the interface method to the field accessor, so both names always return the same
		// value.
		return getPreparation_time();
	}

	public int getPreparation_time()
	{
		return preparation_time;
	}

	public String[] getOccasion()
	{
		return occasion;
	}

	public String[] getKeywords()
	{
		return keywords;
	}

	public String[] getCategory()
	{
		return category;
	}

	public String[] getVideos()
	{
		return videos;
	}

	public String getRecipeUrl()
	{
		return recipe;
	}

	public String getUrl()
	{
		return url;
	}

	public String getImage()
	{
		return image;
	}

	public String getCreated_at()
	{
		return created_at;
	}

	public String getPublication_date()
	{
		return publication_date;
	}

	public String getLanguage()
	{
		return language;
	}

	public String getCountry()
	{
		return country;
	}

	public String getImage_medium()
	{
		return image_medium;
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written into the Parcel, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(unid);
		out.writeString(title);
		out.writeString(description);
		out.writeInt(difficulty);
		out.writeInt(preparation_time);
		out.writeStringArray(occasion);
		out.writeStringArray(keywords);
		out.writeStringArray(category);
		out.writeStringArray(videos);
		out.writeString(recipe);
		out.writeString(image);
		out.writeString(image_medium);
		out.writeString(created_at);
		out.writeString(publication_date);
		out.writeString(language);
		out.writeString(country);
		// url is written last, after country, and not in declaration order; the Parcel constructor
		// also reads it last, so both sides must change together.
		out.writeString(url);
	}

	public static final Parcelable.Creator<Source> CREATOR = new Parcelable.Creator<Source>()
	{
		@Override
		public Source createFromParcel(Parcel in)
		{
			return new Source(in);
		}

		@Override
		public Source[] newArray(int size)
		{
			return new Source[size];
		}
	};

	/**
	 * Reads fields in the same order writeToParcel wrote them; an array written as null comes back
	 * as null from createStringArray.
	 */
	private Source(Parcel in)
	{
		unid = in.readString();
		title = in.readString();
		description = in.readString();
		difficulty = in.readInt();
		preparation_time = in.readInt();
		occasion = in.createStringArray();
		keywords = in.createStringArray();
		category = in.createStringArray();
		videos = in.createStringArray();
		recipe = in.readString();
		image = in.readString();
		image_medium = in.readString();
		created_at = in.readString();
		publication_date = in.readString();
		language = in.readString();
		country = in.readString();
		url = in.readString();
	}
}
