/*
 * Loads recipes for the UI from an in-memory cache, then the disk-backed RecipeDatabase, then the
 * network, and stores every network result on disk. Before each network fetch, the shared
 * RestAdapterDynamic is pointed at the recipe's URL and asked for that URL's path, so calls that
 * overlap share one endpoint setting. Random recipes come from searchService in two steps: a first
 * query gives the total hit count, then queries at random offsets are retried up to
 * RANDOM_RECIPE_ATTEMPTS times. getRecipeShareUrl and getRecipe do their work on the io scheduler,
 * and results reach observers on the Android main thread.
 */
package com.cyrodex.recipes.data;

import android.support.v4.util.LruCache;

import com.cyrodex.recipes.RecipeHelper;
import com.cyrodex.recipes.model.recipe.Recipe;
import com.cyrodex.recipes.model.search.RecipeSearchResult;
import com.cyrodex.recipes.model.search.Response;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@Singleton
public class RecipeHandler {

    /**
     * Random offsets tried before a random recipe gives up with an error.
     */
    private static final int RANDOM_RECIPE_ATTEMPTS = 3;

    /**
     * Holds up to 5000 recipes by id; the support LruCache counts each entry as size 1 unless
     * sizeOf is overridden, and it evicts the least recently used entries beyond that.
     */
    private final LruCache<String, Recipe> lruRecipeCache;

    private RecipeDatabase recipeDatabase;
    private RestAdapterDynamic restAdapterDynamic;
    private RecipeSearchService searchService;

    @Inject
    public RecipeHandler(RecipeDatabase recipeDatabase, RestAdapterDynamic restAdapterDynamic, RecipeSearchService searchService) {
        this.recipeDatabase = recipeDatabase;
        this.restAdapterDynamic = restAdapterDynamic;
        this.searchService = searchService;
        lruRecipeCache = new LruCache<>(5000);
    }

    /**
     * When the recipe already has a URL, it is handed to observer at once on the caller's thread,
     * with no onCompleted. Otherwise the recipe is fetched from recipeUrl and stored on disk, and
     * its URL is emitted or turned into an error; the subscription is added to
     * compositeSubscription so the caller can cancel it with the rest.
     */
    public void getRecipeShareUrl(final Recipe recipe, final String recipeUrl, final Observer<String> observer, final CompositeSubscription compositeSubscription) {
        if (recipe != null && recipe.getUrl() != null) {
            observer.onNext(recipe.getUrl());
        } else {
            try {
                restAdapterDynamic.updateEndpoint(new URI(recipeUrl));
                Subscription subscription = restAdapterDynamic
                        .getRecipeSearchService()
                        .getRecipe(new URI(recipeUrl).getPath())
                        .doOnNext(new Action1<Recipe>() {
                            @Override
                            public void call(Recipe recipe) {
                                // Runs on the io thread for each fetched recipe, before the URL
                                // check, so even a recipe that cannot be shared is cached on disk.
                                recipeDatabase.persistObject(recipe);
                            }
                        })
                        .flatMap(new Func1<Recipe, Observable<String>>() {
                            @Override
                            public Observable<String> call(Recipe recipe) {
                                if (recipe.getUrl() == null) {
                                    return Observable.error(new IllegalStateException("Cannot share this recipe."));
                                } else {
                                    return Observable.just(recipe.getUrl());
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);

                compositeSubscription.add(subscription);

            } catch (Exception e) {
                // URI parsing or endpoint errors reach the observer as onError instead of escaping
                // to the caller.
                observer.onError(e);
            }
        }
    }

    /**
     * A memory-cache hit is emitted at once on the caller's thread, and the disk or network load
     * still follows, so observer can receive the recipe twice. The returned subscription cancels
     * the load.
     */
    public Subscription getRecipe(final String id, final String url, Observer<Recipe> observer) {
        if (lruRecipeCache.get(id) != null) {
            observer.onNext(lruRecipeCache.get(id));
        }

        final Subscription subscription = Observable.create(new Observable.OnSubscribe<Recipe>() {
            @Override
            public void call(Subscriber<? super Recipe> subscriber) {
                try {
                    // Disk comes first; a stored recipe is emitted and completes without any
                    // network call.
                    final Recipe readObject = recipeDatabase.readObject(id);
                    if (readObject != null) {
                        subscriber.onNext(recipeDatabase.readObject(id));
                        subscriber.onCompleted();
                    } else {
                        // On a disk miss, the network result flows straight into the outer
                        // subscriber, so its next, error and completion events pass through, and
                        // each recipe is saved on the way.
                        restAdapterDynamic.updateEndpoint(new URI(url));
                        restAdapterDynamic
                                .getRecipeSearchService()
                                .getRecipe(new URI(url).getPath())
                                .doOnNext(new Action1<Recipe>() {
                                    @Override
                                    public void call(Recipe recipe) {
                                        recipeDatabase.persistObject(recipe);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(subscriber);
                    }
                } catch (Exception e) {
                    // Catches URI parsing and disk read failures and sends them down the stream.
                    Timber.e(e, "whoops");
                    subscriber.onError(e);
                }
            }
        })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        return subscription;
    }

    private boolean isChristmasTime() {
        long now = System.currentTimeMillis();
        final Calendar firstNovember = Calendar.getInstance();
        firstNovember.set(Calendar.DAY_OF_MONTH, 1);
        firstNovember.set(Calendar.MONTH, Calendar.NOVEMBER);

        final long startMillis = firstNovember.getTimeInMillis();

        final Calendar endOfYear = Calendar.getInstance();
        endOfYear.set(Calendar.DAY_OF_MONTH, 31);
        // month 12 rolls over into January of the following year
        endOfYear.set(Calendar.MONTH, 12);
        final long endMillis = endOfYear.getTimeInMillis();

        return now > startMillis && now < endMillis;
    }

    /**
     * Each attempt uses a new random offset in [0, totalHits); totalHits must be positive or
     * nextInt throws IllegalArgumentException. An invalid response triggers another attempt while
     * attempts are left.
     */
    public Observable<Response> getOneRandomRecipe(final int totalHits, final int attempts) {
        // The offset is drawn once per method call, not once per subscription; with totalHits 120
        // it lies in 0 to 119.
        return searchService.searchRecipesEncodedQuery("*:*", 1, new Random().nextInt(totalHits))
                .flatMap(new Func1<Response, Observable<? extends Response>>() {
                    @Override
                    public Observable<Response> call(Response response) {
                        // An invalid page starts a fresh call with a new offset; with attempts 3
                        // the calls go 3, 2, 1, and at 1 the error is emitted instead.
                        if (!RecipeHelper.validate(response)) {
                            return attempts > 1 ? getOneRandomRecipe(totalHits, attempts - 1)
                                    : Observable.<Response>error(new IllegalStateException("No valid random recipe"));
                        } else {
                            return Observable.just(response);
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Response>>() {
                    @Override
                    public Observable<? extends Response> call(Throwable throwable) {
                        // Only HTTP-kind Retrofit errors lead to a retry while attempts are left;
                        // network, conversion and other errors end the stream.
                        if (throwable instanceof RetrofitError) {
                            if (((RetrofitError) throwable).getKind() == RetrofitError.Kind.HTTP && attempts > 1) {
                                return getOneRandomRecipe(totalHits, attempts - 1);
                            } else {
                                return Observable.error(throwable);
                            }
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Chains the count query, a random pick and the recipe load: the first hit's URL and id come
     * from the random page, listener learns the URL, and the recipe is then read from disk or
     * fetched and saved.
     */
    public Subscription getRandomRecipe(Observer<Recipe> observer, final UrlListener listener) {
        // This result is used only for its total hit count, which is read in the flatMap below.
        final Observable<Response> query = searchService.searchRecipesEncodedQuery("*:*", 0);
        return query
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Response, Observable<? extends Recipe>>() {
                    @Override
                    public Observable<? extends Recipe> call(Response response) {
                        return getOneRandomRecipe(response.getHits().getTotal(), RANDOM_RECIPE_ATTEMPTS).flatMap(new Func1<Response, Observable<? extends Recipe>>() {
                            @Override
                            public Observable<? extends Recipe> call(Response response) {
                                try {
                                    // Takes the first hit of the random page; an empty hits array
                                    // throws outside the catch below and ends the stream with an
                                    // error.
                                    final String url = response.getHits().getHits()[0].get_source().getRecipeUrl();
                                    final String id = response.getHits().getHits()[0].get_source().getUnid();
                                    // The listener gets the URL before the recipe loads, even if
                                    // the load later fails.
                                    listener.updateUrl(url);
                                    restAdapterDynamic.updateEndpoint(new URI(url));
                                    return Observable.create(new Observable.OnSubscribe<Recipe>() {
                                        @Override
                                        public void call(Subscriber<? super Recipe> subscriber) {
                                            try {
                                                // Same disk-then-network order as getRecipe, but
                                                // this load has no subscribeOn of its own.
                                                final Recipe readObject = recipeDatabase.readObject(id);
                                                if (readObject != null) {
                                                    subscriber.onNext(recipeDatabase.readObject(id));
                                                    subscriber.onCompleted();
                                                } else {
                                                    restAdapterDynamic.updateEndpoint(new URI(url));
                                                    restAdapterDynamic
                                                            .getRecipeSearchService()
                                                            .getRecipe(new URI(url).getPath())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .doOnNext(new Action1<Recipe>() {
                                                                @Override
                                                                public void call(Recipe recipe) {
                                                                    // Each network recipe is stored on disk before it
                                                                    // reaches the subscriber.
                                                                    recipeDatabase.persistObject(recipe);
                                                                }
                                                            })
                                                            .subscribe(subscriber);

                                                }
                                            } catch (Exception e) {
                                                Timber.e(e, "whoops");
                                                subscriber.onError(e);
                                            }
                                        }
                                    })
                                            .onBackpressureBuffer()
                                            .observeOn(AndroidSchedulers.mainThread());
                                } catch (URISyntaxException e) {
                                    Timber.e(e, "Should not happen");
                                    // Rethrown unchecked so RxJava ends the stream with onError;
                                    // the original exception survives only in the log.
                                    throw new RuntimeException();
                                }
                            }
                        });
                    }
                })
                .subscribe(observer);
    }

    public Subscription downloadAllRecipes(ArrayList<RecipeSearchResult> results) {
        return null;
    }
}
