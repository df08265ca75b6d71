/*
 * Binds eighteen radio buttons from FilterFByTagActivity's layout onto that activity's fields and
 * later clears them again. A constructor looks up each button by resource id, and unbind() sets
 * the same fields back to null. The binding keeps one reference to the activity, and unbind()
 * drops it. Because of that, unbind() works once per binding: a second call throws instead of
 * clearing anything.
 */
package com.beltadex.matching;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltadex.R;

public class FilterFByTagActivity_ViewBinding implements Unbinder {
  private FilterFByTagActivity target;

  /**
   * Uses the window's decor view as the search root, so the lookup covers the whole activity
   * layout. The activity's content must already be set when this runs, or the required lookups
   * fail.
   */
  public FilterFByTagActivity_ViewBinding(FilterFByTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent under source or the view is not a
   * RadioButton, so a layout change that drops or retypes one of these ids fails here. The quoted
   * text names the field in that error message.
   */
  public FilterFByTagActivity_ViewBinding(FilterFByTagActivity target, View source) {
    this.target = target;

    target.rbFun = Utils.findRequiredViewAsType(source, R.id.rb_fun, "field 'rbFun'", RadioButton.class);
    target.rbExercise = Utils.findRequiredViewAsType(source, R.id.rb_exercise, "field 'rbExercise'", RadioButton.class);
    target.rbTravel = Utils.findRequiredViewAsType(source, R.id.rb_travel, "field 'rbTravel'", RadioButton.class);
    target.rbFashion = Utils.findRequiredViewAsType(source, R.id.rb_fashion, "field 'rbFashion'", RadioButton.class);
    target.rbPets = Utils.findRequiredViewAsType(source, R.id.rb_pets, "field 'rbPets'", RadioButton.class);
    target.rbGourmet = Utils.findRequiredViewAsType(source, R.id.rb_gourmet, "field 'rbGourmet'", RadioButton.class);
    target.rbCartoon = Utils.findRequiredViewAsType(source, R.id.rb_cartoon, "field 'rbCartoon'", RadioButton.class);
    target.rbReading = Utils.findRequiredViewAsType(source, R.id.rb_reading, "field 'rbReading'", RadioButton.class);
    target.rbMovies = Utils.findRequiredViewAsType(source, R.id.rb_movies, "field 'rbMovies'", RadioButton.class);
    target.rbMusic = Utils.findRequiredViewAsType(source, R.id.rb_music, "field 'rbMusic'", RadioButton.class);
    target.rbMakeFriends = Utils.findRequiredViewAsType(source, R.id.rb_make_friends, "field 'rbMakeFriends'", RadioButton.class);
    target.rbVideoGames = Utils.findRequiredViewAsType(source, R.id.rb_video_games, "field 'rbVideoGames'", RadioButton.class);
    target.rbPretty = Utils.findRequiredViewAsType(source, R.id.rb_pretty, "field 'rbPretty'", RadioButton.class);
    target.rbPassionate = Utils.findRequiredViewAsType(source, R.id.rb_passionate, "field 'rbPassionate'", RadioButton.class);
    target.rbIntrovert = Utils.findRequiredViewAsType(source, R.id.rb_introvert, "field 'rbIntrovert'", RadioButton.class);
    target.rbLearnlanguages = Utils.findRequiredViewAsType(source, R.id.rb_learnlanguages, "field 'rbLearnlanguages'", RadioButton.class);
    target.rbNews = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rbNews'", RadioButton.class);
    target.rbDating = Utils.findRequiredViewAsType(source, R.id.rb_dating, "field 'rbDating'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled. That
    // order makes a repeated unbind hit the exception rather than clear an already released
    // activity.
    FilterFByTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbFun = null;
    target.rbExercise = null;
    target.rbTravel = null;
    target.rbFashion = null;
    target.rbPets = null;
    target.rbGourmet = null;
    target.rbCartoon = null;
    target.rbReading = null;
    target.rbMovies = null;
    target.rbMusic = null;
    target.rbMakeFriends = null;
    target.rbVideoGames = null;
    target.rbPretty = null;
    target.rbPassionate = null;
    target.rbIntrovert = null;
    target.rbLearnlanguages = null;
    target.rbNews = null;
    target.rbDating = null;
  }
}
