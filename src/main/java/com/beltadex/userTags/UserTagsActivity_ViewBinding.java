/*
 * Connects a UserTagsActivity to the views of its layout. The constructor looks up each required
 * view by resource id, casts it to the field's type and stores it on the activity. It also wires
 * the next button's clicks to the activity's onViewClicked. The binding keeps the activity and the
 * button view so that unbind can later null every bound field and detach the click listener.
 * Construction must come after the activity's content is set, because lookups run against that
 * view tree, and unbind may be called only once.
 */
package com.beltadex.userTags;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.beltadex.R;

import util.RoundAngleImageView;

public class UserTagsActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; it becomes null after unbind, and that is how a repeated
     * unbind is detected.
     */
    private UserTagsActivity target;

    /**
     * The next button held as a plain View, only so that unbind can remove the click listener set
     * on it after target.btNext has already been cleared.
     */
    private View boundBtNextView;

    public UserTagsActivity_ViewBinding(UserTagsActivity target) {
        // Uses the window's decor view as the search root, so every id below is looked up across
        // the whole activity window; calling this before the activity's content view is set makes
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws if its id is absent from the source tree or the view is not of the
     * requested class, and the quoted field name appears in that message. One missing view aborts
     * binding, leaving the fields assigned before it set and all later ones unset.
     */
    public UserTagsActivity_ViewBinding(final UserTagsActivity target, View source) {
        this.target = target;

        // The animation, scroll container and heading views; each lookup is independent of the
        // others, so their relative order carries no meaning.
        target.lottieAnimationViewOne = Utils.findRequiredViewAsType(source, R.id.lottieAnimationViewOne, "field 'lottieAnimationViewOne'", LottieAnimationView.class);
        target.sv_animation = Utils.findRequiredViewAsType(source, R.id.sv_animation, "field 'sv_animation'", ScrollView.class);
        target.title000 = Utils.findRequiredViewAsType(source, R.id.title000, "field 'title000'", TextView.class);
        target.tv_regions_participating = Utils.findRequiredViewAsType(source, R.id.tv_regions_participating, "field 'tv_regions_participating'", TextView.class);
        // Image views for the tag tiles, each a RoundAngleImageView bound from its own id; a
        // layout that declares one of these ids with a different view class fails here.
        target.ivLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'ivLove'", RoundAngleImageView.class);
        target.ivNewss = Utils.findRequiredViewAsType(source, R.id.iv_newss, "field 'ivNewss'", RoundAngleImageView.class);
        target.ivGame = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'ivGame'", RoundAngleImageView.class);
        target.ivSport = Utils.findRequiredViewAsType(source, R.id.iv_sport, "field 'ivSport'", RoundAngleImageView.class);
        target.ivIntroversion = Utils.findRequiredViewAsType(source, R.id.iv_introversion, "field 'ivIntroversion'", RoundAngleImageView.class);
        target.ivJoke = Utils.findRequiredViewAsType(source, R.id.iv_joke, "field 'ivJoke'", RoundAngleImageView.class);
        target.ivMusics = Utils.findRequiredViewAsType(source, R.id.iv_musics, "field 'ivMusics'", RoundAngleImageView.class);
        target.ivMovie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'ivMovie'", RoundAngleImageView.class);
        target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", RoundAngleImageView.class);
        target.ivIvBook = Utils.findRequiredViewAsType(source, R.id.iv_iv_book, "field 'ivIvBook'", RoundAngleImageView.class);
        target.ivFood = Utils.findRequiredViewAsType(source, R.id.iv_food, "field 'ivFood'", RoundAngleImageView.class);
        target.ivPetss = Utils.findRequiredViewAsType(source, R.id.iv_petss, "field 'ivPetss'", RoundAngleImageView.class);
        target.ivFashions = Utils.findRequiredViewAsType(source, R.id.iv_fashions, "field 'ivFashions'", RoundAngleImageView.class);
        target.ivTrial = Utils.findRequiredViewAsType(source, R.id.iv_trial, "field 'ivTrial'", RoundAngleImageView.class);
        target.ivFriend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'ivFriend'", RoundAngleImageView.class);
        target.ivManhua = Utils.findRequiredViewAsType(source, R.id.iv_manhua, "field 'ivManhua'", RoundAngleImageView.class);
        target.ivKeai = Utils.findRequiredViewAsType(source, R.id.iv_keai, "field 'ivKeai'", RoundAngleImageView.class);
        target.ivJiaopy = Utils.findRequiredViewAsType(source, R.id.iv_jiaopy, "field 'ivJiaopy'", RoundAngleImageView.class);
        // Check boxes for the selectable tags; most share a suffix with a text view bound further
        // down, such as cbDating with tvDating.
        target.cbDating = Utils.findRequiredViewAsType(source, R.id.cb_dating, "field 'cbDating'", CheckBox.class);
        target.cbNews = Utils.findRequiredViewAsType(source, R.id.cb_news, "field 'cbNews'", CheckBox.class);
        target.cbVideoGames = Utils.findRequiredViewAsType(source, R.id.cb_video_games, "field 'cbVideoGames'", CheckBox.class);
        target.cbExercise = Utils.findRequiredViewAsType(source, R.id.cb_exercise, "field 'cbExercise'", CheckBox.class);
        target.cbIntrovert = Utils.findRequiredViewAsType(source, R.id.cb_introvert, "field 'cbIntrovert'", CheckBox.class);
        target.cbFun = Utils.findRequiredViewAsType(source, R.id.cb_fun, "field 'cbFun'", CheckBox.class);
        target.cbMusic = Utils.findRequiredViewAsType(source, R.id.cb_music, "field 'cbMusic'", CheckBox.class);
        target.cbMovies = Utils.findRequiredViewAsType(source, R.id.cb_movies, "field 'cbMovies'", CheckBox.class);
        target.cbReading = Utils.findRequiredViewAsType(source, R.id.cb_reading, "field 'cbReading'", CheckBox.class);
        target.cbLearnLanguages = Utils.findRequiredViewAsType(source, R.id.cb_learn_languages, "field 'cbLearnLanguages'", CheckBox.class);
        target.cbGourmet = Utils.findRequiredViewAsType(source, R.id.cb_gourmet, "field 'cbGourmet'", CheckBox.class);
        target.cbPets = Utils.findRequiredViewAsType(source, R.id.cb_pets, "field 'cbPets'", CheckBox.class);
        target.cbFashion = Utils.findRequiredViewAsType(source, R.id.cb_fashion, "field 'cbFashion'", CheckBox.class);
        target.cbTravel = Utils.findRequiredViewAsType(source, R.id.cb_travel, "field 'cbTravel'", CheckBox.class);
        target.cbPretty = Utils.findRequiredViewAsType(source, R.id.cb_pretty, "field 'cbPretty'", CheckBox.class);
        target.cbCartoon = Utils.findRequiredViewAsType(source, R.id.cb_cartoon, "field 'cbCartoon'", CheckBox.class);
        target.cbPassionate = Utils.findRequiredViewAsType(source, R.id.cb_passionate, "field 'cbPassionate'", CheckBox.class);
        target.cbMakeFriends = Utils.findRequiredViewAsType(source, R.id.cb_make_friends, "field 'cbMakeFriends'", CheckBox.class);
        // Text views for the tag labels, bound the same way as the check boxes above.
        target.tvDating = Utils.findRequiredViewAsType(source, R.id.tv_dating, "field 'tvDating'", TextView.class);
        target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
        target.tvVideoGames = Utils.findRequiredViewAsType(source, R.id.tv_video_games, "field 'tvVideoGames'", TextView.class);
        target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        target.tvFun = Utils.findRequiredViewAsType(source, R.id.tv_fun, "field 'tvFun'", TextView.class);
        target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
        target.tvMovies = Utils.findRequiredViewAsType(source, R.id.tv_movies, "field 'tvMovies'", TextView.class);
        target.tvReading = Utils.findRequiredViewAsType(source, R.id.tv_reading, "field 'tvReading'", TextView.class);
        target.tvLearnLanguages = Utils.findRequiredViewAsType(source, R.id.tv_learn_languages, "field 'tvLearnLanguages'", TextView.class);
        target.tvGourmet = Utils.findRequiredViewAsType(source, R.id.tv_gourmet, "field 'tvGourmet'", TextView.class);
        target.tvPets = Utils.findRequiredViewAsType(source, R.id.tv_pets, "field 'tvPets'", TextView.class);
        target.tvFashion = Utils.findRequiredViewAsType(source, R.id.tv_fashion, "field 'tvFashion'", TextView.class);
        target.tvTravel = Utils.findRequiredViewAsType(source, R.id.tv_travel, "field 'tvTravel'", TextView.class);
        target.tvPretty = Utils.findRequiredViewAsType(source, R.id.tv_pretty, "field 'tvPretty'", TextView.class);
        target.tvCartoon = Utils.findRequiredViewAsType(source, R.id.tv_cartoon, "field 'tvCartoon'", TextView.class);
        target.tvPassionate = Utils.findRequiredViewAsType(source, R.id.tv_passionate, "field 'tvPassionate'", TextView.class);
        target.tvMakeFriends = Utils.findRequiredViewAsType(source, R.id.tv_make_friends, "field 'tvMakeFriends'", TextView.class);
        // The button is found first as a plain View because it serves two bindings, the btNext
        // field and the click handler; the description names both, so a missing view reports
        // either use.
        View view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        // castView checks the type separately, so a view that exists but is not a Button fails
        // here even though the lookup above succeeded.
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
        // Kept for unbind, which must still reach the button to clear its listener after
        // target.btNext is nulled.
        boundBtNextView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through unchanged, so onViewClicked receives the
                // button itself rather than the binding.
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the remaining lines can still
        // reach the activity.
        UserTagsActivity target = this.target;
        // A second unbind finds the field already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so even if a later line throws, the binding is already
        // marked as unbound.
        this.target = null;

        // Dropping every view reference lets the view tree be collected even while the activity
        // object lives on; any activity code that touches these fields after unbind sees null.
        target.lottieAnimationViewOne = null;
        target.sv_animation = null;
        target.title000 = null;
        target.tv_regions_participating = null;
        target.ivLove = null;
        target.ivNewss = null;
        target.ivGame = null;
        target.ivSport = null;
        target.ivIntroversion = null;
        target.ivJoke = null;
        target.ivMusics = null;
        target.ivMovie = null;
        target.ivBook = null;
        target.ivIvBook = null;
        target.ivFood = null;
        target.ivPetss = null;
        target.ivFashions = null;
        target.ivTrial = null;
        target.ivFriend = null;
        target.ivManhua = null;
        target.ivKeai = null;
        target.ivJiaopy = null;
        target.cbDating = null;
        target.cbNews = null;
        target.cbVideoGames = null;
        target.cbExercise = null;
        target.cbIntrovert = null;
        target.cbFun = null;
        target.cbMusic = null;
        target.cbMovies = null;
        target.cbReading = null;
        target.cbLearnLanguages = null;
        target.cbGourmet = null;
        target.cbPets = null;
        target.cbFashion = null;
        target.cbTravel = null;
        target.cbPretty = null;
        target.cbCartoon = null;
        target.cbPassionate = null;
        target.cbMakeFriends = null;
        target.tvDating = null;
        target.tvNews = null;
        target.tvVideoGames = null;
        target.tvExercise = null;
        target.tvIndicator = null;
        target.tvFun = null;
        target.tvMusic = null;
        target.tvMovies = null;
        target.tvReading = null;
        target.tvLearnLanguages = null;
        target.tvGourmet = null;
        target.tvPets = null;
        target.tvFashion = null;
        target.tvTravel = null;
        target.tvPretty = null;
        target.tvCartoon = null;
        target.tvPassionate = null;
        target.tvMakeFriends = null;
        target.btNext = null;

        // The listener captures the activity, so removing it breaks the button's reference back to
        // the activity; the separate field is needed because btNext was nulled just above.
        boundBtNextView.setOnClickListener(null);
        boundBtNextView = null;
    }
}
