/*
 * Shows and hides Lottie animations inside overlay ScrollViews for loading, empty, error, 404 and
 * country or language switch states, through one shared instance. Each show method makes the
 * container visible, loads an animation JSON from assets and plays it. Its hide counterpart
 * cancels the animation and hides the container. Most show methods loop until hidden. The switch
 * methods play without setting a loop and, when the animation ends, hide the container and notify
 * the caller's callback. Exceptions from show methods are passed to L.e; hide methods ignore them.
 */
package util;

import android.animation.Animator;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import interfaces.SwitchCountryInterface;
import interfaces.SwitchLanguageInterface;

import network.ParserJson;

public class AnimationJsonUtil {
    /**
     * The instance is created when the class loads, and the private constructor keeps it the only
     * one.
     */
    private static AnimationJsonUtil animationJsonUtil = new AnimationJsonUtil();

    private AnimationJsonUtil() {
    }

    public static AnimationJsonUtil getInstance() {
        return animationJsonUtil;
    }


    // 展示骨头框框（bulk upload）
    public void showBoneLoadingAnimation(ScrollView sv_animationNoContent, LottieAnimationView animationJsonView) {
        try {
            // Returning true consumes every touch on the overlay, so the ScrollView cannot be
            // scrolled while the loader shows. The hide method does not clear this listener, so a
            // reused ScrollView keeps swallowing touches.
            sv_animationNoContent.setOnTouchListener((view, motionEvent) -> true);
            sv_animationNoContent.setVisibility(View.VISIBLE);
            // The path is resolved inside the app's assets. It is loaded before loop and play so
            // playback runs the new composition.
            animationJsonView.setAnimation("images/bulk_upload_loader.json");

            animationJsonView.loop(true);
            animationJsonView.playAnimation();
        } catch (Exception e) {
            // A failure here can leave the container visible without a playing animation.
            L.e("---我错了---" + e.toString());
        }

    }

    // 隐藏骨头框框（bulk upload）
    public void hideBoneLoadingAnimation(ScrollView sv_animationNoContent, LottieAnimationView animationJsonView) {
        try {
            // Cancelling first stops the looping animation, which otherwise keeps running after
            // the container is hidden.
            animationJsonView.cancelAnimation();
            sv_animationNoContent.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }

    }

    // loading
    public void showLoadingAnimation(ScrollView sv_animationNoContent, LottieAnimationView animationJsonView) {
        try {
            // Unlike the bulk upload loader, this loader adds no touch blocker, so the ScrollView
            // still takes touches.
            sv_animationNoContent.setVisibility(View.VISIBLE);
            animationJsonView.setAnimation("images/loading.json");

            animationJsonView.loop(true);
            animationJsonView.playAnimation();
        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }

    }

    /**
     * Performs the same teardown as hideBoneLoadingAnimation, so either hide method works after
     * either show method.
     */
    public void hideLoadingAnimation(ScrollView sv_animationNoContent, LottieAnimationView animationJsonView) {
        try {
            animationJsonView.cancelAnimation();
            sv_animationNoContent.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }

    }

    // 展示切换语言小圆点动画
    public void showGuidPointAnimation(LottieAnimationView animationJsonView) {
        try {
            // No container is shown here; the caller controls the visibility of the view.
            animationJsonView.setAnimation("images/switch_language_point.json");

            animationJsonView.loop(true);

            animationJsonView.playAnimation();
        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }

    }

    // 隐藏切换语言小圆点动画
    public void hideGuidPointAnimation(LottieAnimationView animationJsonView) {
        try {
            // Only stops playback; the view keeps its visibility.
            animationJsonView.cancelAnimation();
        } catch (Exception ignored) {

        }

    }

    // 展示切换国家动画
    public void showSwitchCountryAnimation(ScrollView sv_animationSwitchCountry, LottieAnimationView animationJsonView, SwitchCountryInterface switchCountryInterface) {

        try {
            // A one-element array lets the anonymous listener change a flag captured from this
            // method. The flag limits the end handling to a single run per call.
            final boolean[] isfinish = {false};
            sv_animationSwitchCountry.setVisibility(View.VISIBLE);

            // Lottie loads any bitmaps the JSON references from this assets folder.
            animationJsonView.setImageAssetsFolder("images/images/");
            animationJsonView.setAnimation("images/switch_country.json");
            // A new listener is added on every call. It removes itself on end or cancel, so
            // repeated calls do not pile up listeners on the view.
            animationJsonView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Detaching first keeps this listener from reacting to later plays of the same
                    // view.
                    animationJsonView.removeAnimatorListener(this);
                    if (!isfinish[0]) {
                        isfinish[0] = true;
                        sv_animationSwitchCountry.setVisibility(View.GONE);
                        // This runs later, when the animation ends and outside this method's try
                        // block. An exception from the callback, or a null callback, is therefore
                        // not caught here.
                        switchCountryInterface.AnimotorCancel();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // On cancel the listener only detaches itself. The container is not hidden and
                    // the callback is not called from here.
                    animationJsonView.removeAnimatorListener(this);


                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Loop is not set here. onAnimationEnd, which hides the overlay, requires that the
            // view is not left looping from an earlier show call.
            animationJsonView.playAnimation();

        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }


    }

    // 展示切换语言动画
    public void showSwitchLanguageAnimation(ScrollView sv_animationSwitchLanguage, LottieAnimationView animationJsonView, SwitchLanguageInterface switchLanguageInterface) {

        try {
            final boolean[] isfinish = {false};
            sv_animationSwitchLanguage.setVisibility(View.VISIBLE);

            animationJsonView.setImageAssetsFolder("images/images/");
            // Differs from showSwitchCountryAnimation only in the JSON played and the callback
            // type.
            animationJsonView.setAnimation("images/switch_language.json");
            animationJsonView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationJsonView.removeAnimatorListener(this);
                    if (!isfinish[0]) {
                        isfinish[0] = true;
                        sv_animationSwitchLanguage.setVisibility(View.GONE);
                        switchLanguageInterface.AnimotorCancel();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animationJsonView.removeAnimatorListener(this);


                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animationJsonView.playAnimation();

        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }


    }

    // 隐藏切换语言动画
    public void hideSwitchLanguageAnimation(ScrollView sv_animationSwitchLanguage, LottieAnimationView animationJsonView) {
        try {
            // Hides the container directly. The switch callback is called only from
            // onAnimationEnd.
            animationJsonView.cancelAnimation();
            sv_animationSwitchLanguage.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }

    }

    // 新切换语言动画
    public void showSwitchLanguageAnimation(ScrollView sv_animationSwitchLanguage, LottieAnimationView animationJsonView,TextView tv_nodata, boolean isResetToOrigin, SwitchLanguageInterface switchLanguageInterface) {

        try {
            final boolean[] isfinish = {false};
            sv_animationSwitchLanguage.setVisibility(View.VISIBLE);

            animationJsonView.setImageAssetsFolder("images/images/");
            // This variant plays the same JSON as the country switch, not switch_language.json.
            animationJsonView.setAnimation("images/switch_country.json");
            animationJsonView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationJsonView.removeAnimatorListener(this);
                    if (!isfinish[0]) {
                        isfinish[0] = true;
                        sv_animationSwitchLanguage.setVisibility(View.GONE);
                        switchLanguageInterface.AnimotorCancel();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animationJsonView.removeAnimatorListener(this);

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // true shows the text for the "translating" key, and false shows the text for
            // "switching_to_original_languages", both looked up through ParserJson.getValMap. The
            // text is set after the listener is attached and before playback starts.
            if(isResetToOrigin){
                tv_nodata.setText(ParserJson.getValMap("translating"));
            }else {
                tv_nodata.setText(ParserJson.getValMap("switching_to_original_languages"));
            }

            animationJsonView.playAnimation();

        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }


    }

    // 显示没内容动画
    public void showAnimationNoContent(ScrollView sv_animationNoContent, LottieAnimationView animationJsonView, TextView tv_nodata) {
        try {
            // The message comes from ParserJson by the "no_content" key, before the container is
            // shown.
            tv_nodata.setText(ParserJson.getValMap("no_content"));
            sv_animationNoContent.setVisibility(View.VISIBLE);

            animationJsonView.setAnimation("images/empty_box.json");
            animationJsonView.loop(true);
            animationJsonView.playAnimation();

        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }


    }

    // 隐藏没内容动画
    public void hideAnimationNoContent(ScrollView sv_animationNoContent, LottieAnimationView animationJsonView) {

        try {
            animationJsonView.cancelAnimation();
            sv_animationNoContent.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }


    }

    // 展示加载错误
    public void showAnimationLoadingError(ScrollView sv_animationError, LottieAnimationView animationJsonView, TextView tv_errorTitle, TextView tv_error_access, View.OnClickListener onClickListener) {
        try {
            tv_errorTitle.setText(ParserJson.getValMap("reload"));
            tv_error_access.setText(ParserJson.getValMap("click_the_button"));
            // The retry listener is attached to the second text view, not to the title. The hide
            // method does not remove it.
            tv_error_access.setOnClickListener(onClickListener);

            sv_animationError.setVisibility(View.VISIBLE);
            animationJsonView.setAnimation("images/error_screen.json");
            animationJsonView.loop(true);
            animationJsonView.playAnimation();

        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }
    }

    // 隐藏加载错误
    public void hideAnimationLoadingError(ScrollView sv_animationError, LottieAnimationView animationJsonView) {
        try {
            animationJsonView.cancelAnimation();
            sv_animationError.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }

    }

    // 404
    public void show404Animation(ScrollView sv_animationError, LottieAnimationView animationJsonView) {
        try {
            sv_animationError.setVisibility(View.VISIBLE);
            // Loads the 404 animation from assets and loops it until hide404Animation.
            animationJsonView.setAnimation("images/erro_404.json");
            animationJsonView.loop(true);
            animationJsonView.playAnimation();
        } catch (Exception e) {
            L.e("---我错了---" + e.toString());
        }
    }

    // 隐藏404
    public void hide404Animation(ScrollView sv_animationError, LottieAnimationView animationJsonView) {
        try {
            // Performs the same teardown as hideAnimationLoadingError on the views passed in.
            animationJsonView.cancelAnimation();
            sv_animationError.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }
    }
}
