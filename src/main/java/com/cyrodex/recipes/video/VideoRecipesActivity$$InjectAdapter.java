/*
 * Builds and fills VideoRecipesActivity for the Dagger 1 object graph. attach resolves one binding
 * per injected field plus one for the BaseDrawerActivity members, looking each up by its key
 * string. getDependencies reports those bindings so the graph can check and link them. get
 * constructs the activity and hands it to injectMembers, which reads every binding. attach must
 * therefore run before get or injectMembers, since the binding fields are null until then.
 */
package com.cyrodex.recipes.video;

import com.cyrodex.recipes.BaseDrawerActivity;
import com.cyrodex.recipes.data.RecipeSearchService;
import com.cyrodex.recipes.utils.TipsLoader;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class VideoRecipesActivity$$InjectAdapter extends Binding<VideoRecipesActivity>
        implements Provider<VideoRecipesActivity>, MembersInjector<VideoRecipesActivity> {
    private Binding<TipsLoader> tipsLoader;
    private Binding<RecipeSearchService> searchService;
    private Binding<Picasso> picasso;
    private Binding<BaseDrawerActivity> supertype;

    public VideoRecipesActivity$$InjectAdapter() {
        // The first key is the provide key and the "members/" key is the injection-only key; false
        // marks the binding as not a singleton, so every get call builds a new activity.
        super("com.cyrodex.recipes.video.VideoRecipesActivity", "members/com.cyrodex.recipes.video.VideoRecipesActivity", false,
                VideoRecipesActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        tipsLoader = (Binding<TipsLoader>) linker.requestBinding("com.cyrodex.recipes.utils.TipsLoader", VideoRecipesActivity.class,
                getClass().getClassLoader());
        searchService = (Binding<RecipeSearchService>) linker.requestBinding("com.cyrodex.recipes.data.RecipeSearchService", VideoRecipesActivity.class,
                getClass().getClassLoader());
        // The "@...Global()/" prefix makes this a qualified key, matching the @Global annotation
        // on the activity's picasso field rather than an unqualified Picasso binding.
        picasso = (Binding<Picasso>) linker.requestBinding("@com.cyrodex.recipes.annotations.Global()/com.squareup.picasso.Picasso", VideoRecipesActivity.class,
                getClass().getClassLoader());
        // The "members/" key asks only for field injection of the superclass, not for a way to
        // construct it.
        supertype = (Binding<BaseDrawerActivity>) linker.requestBinding("members/com.cyrodex.recipes.BaseDrawerActivity", VideoRecipesActivity.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set2) {
        // The first set is left empty because get calls a no-argument constructor; all four
        // bindings are needed only by injectMembers.
        set2.add(tipsLoader);
        set2.add(searchService);
        set2.add(picasso);
        set2.add(supertype);
    }

    @Override
    public VideoRecipesActivity get() {
        VideoRecipesActivity result = new VideoRecipesActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(VideoRecipesActivity object) {
        object.tipsLoader = tipsLoader.get();
        object.searchService = searchService.get();
        object.picasso = picasso.get();
        // Delegating to the superclass binding after this class's own fields lets
        // BaseDrawerActivity's injected fields be filled on the same object.
        supertype.injectMembers(object);
    }

}
