/*
 * Shows a dialog where the user picks up to four spoken languages from fourteen checkbox rows,
 * with every label looked up through ParserJson.getValMap. Tapping a row toggles its checkbox, and
 * each check change goes through onCheckedChanged, which keeps checknum, the teglist of checkbox
 * tags, the num1 counter and a per-user first-choice flag in step. Pressing the confirm row
 * de-duplicates the tags, joins them with commas, saves them under "translate_check" and dismisses
 * the dialog. showRecordingDialog must run before any handler fires, because it creates the
 * dialog, teglist and num1 that the handlers use.
 */
package com.beltadex.voice.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltadex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.ParserJson;

import urlutils.PreferenceUtil;

public class DialogTranslate implements CompoundButton.OnCheckedChangeListener,View.OnClickListener {
	private Dialog mDialog;
	private Context mContext;
	/**
	 * One checkbox per language row; the handlers read each box's tag with getTag and record it.
	 */
	private CheckBox ck_ar, ck_de, ck_en, ck_es, ck_fr,
			ck_hi, ck_ids, ck_ja,ck_ko,ck_ru,ck_th,ck_vi,ck_cn,ck_zh;
	private TextView num1;
	private RelativeLayout tv_translates;
	/**
	 * Number of boxes currently checked, reset to 0 on each show and capped at 4 by
	 * onCheckedChanged.
	 */
	int checknum = 0;
	private VoicetranslateLisenter VoiceTranslateInterface;
	/**
	 * Tags of the checked boxes in the order they were checked; it is recreated on each show.
	 */
	private ArrayList<String> teglist;
	private TextView translates;

	public DialogTranslate(Context context) {
		mContext = context;
	}

	public void showRecordingDialog() {
		// A new Dialog is built on every call, so each show starts from a freshly inflated layout.
		mDialog = new Dialog(mContext, R.style.dialogs);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_translate, null);
		((TextView) view.findViewById(R.id.voice_title)).setText(ParserJson
				.getValMap("what_languages_are_you_going_to_speak"));
		((TextView) view.findViewById(R.id.tv_arabic)).setText(ParserJson
				.getValMap("arabic"));
		((TextView) view.findViewById(R.id.tv_german)).setText(ParserJson
				.getValMap("german"));
		((TextView) view.findViewById(R.id.tv_english)).setText(ParserJson
				.getValMap("english"));
		((TextView) view.findViewById(R.id.tv_spanish)).setText(ParserJson
				.getValMap("spanish"));
		((TextView) view.findViewById(R.id.tv_french)).setText(ParserJson
				.getValMap("french"));
		((TextView) view.findViewById(R.id.tv_indonesian)).setText(ParserJson
				.getValMap("indonesian"));
		((TextView) view.findViewById(R.id.tv_hindi)).setText(ParserJson
				.getValMap("hindi"));
		((TextView) view.findViewById(R.id.tv_japanese)).setText(ParserJson
				.getValMap("japanese"));
		((TextView) view.findViewById(R.id.tv_korean)).setText(ParserJson
				.getValMap("korean"));
		((TextView) view.findViewById(R.id.tv_russian)).setText(ParserJson
				.getValMap("russian"));
		((TextView) view.findViewById(R.id.tv_thai)).setText(ParserJson
				.getValMap("thai"));
		((TextView) view.findViewById(R.id.tv_vietnamese)).setText(ParserJson
				.getValMap("vietnamese"));
		((TextView) view.findViewById(R.id.tv_chinese)).setText(ParserJson
				.getValMap("chinese"));
		((TextView) view.findViewById(R.id.tv_cantonese)).setText(ParserJson
				.getValMap("cantonese"));
		((TextView) view.findViewById(R.id.voice_confirm)).setText(ParserJson
				.getValMap("confirm"));

		mDialog.setContentView(view);
		// Both resets must come before initView, or counts and tags from an earlier showing would
		// leak into this one.
		teglist = new ArrayList<String>();
		checknum = 0;
		num1 = ((TextView) view.findViewById(R.id.num1));
		tv_translates = ((RelativeLayout) view
				.findViewById(R.id.tv_translates));
		// The confirm row is the only place the selection is persisted; closing the dialog any
		// other way saves nothing.
		tv_translates.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Remove duplicate tags, keeping the first occurrence
				for(int i=0;i<teglist.size();i++){
					for(int j=0;j<i;j++){
						if(teglist.get(i).equals(teglist.get(j))){
							teglist.remove(i);
							i--;
							break;
						}
					}
				}
				// The list's toString is shown, for example "[a, b]" for two tags.
				Toast.makeText(mContext, ""+teglist, Toast.LENGTH_SHORT).show();
				StringBuffer mb=new StringBuffer();
				// Joins with commas and no trailing comma: tags a, b and c give "a,b,c", and an
				// empty list saves an empty string.
				for(int i=0;i<teglist.size();i++){
					if(i==teglist.size()-1){
						mb.append(teglist.get(i));
					}else{
						mb.append(teglist.get(i)+",");
					}
				}
                PreferenceUtil.getInstance().saveStringByUserId("translate_check",""+mb);

				mDialog.dismiss();
			}
		});

		// initView runs after num1 and teglist exist, since the check listener it registers writes
		// to both.
		initView(view);
		mDialog.show();
	}

	/**
	 * Finds each row and its checkbox and registers this object as the check listener, so every
	 * toggle, by row or by box, updates the shared state.
	 */
	private void initView(View view) {
		RelativeLayout s1 = ((RelativeLayout) view.findViewById(R.id.s1));
		ck_ar = ((CheckBox) view.findViewById(R.id.ck_ar));
		ck_ar.setOnCheckedChangeListener(this);

		RelativeLayout s2 = ((RelativeLayout) view.findViewById(R.id.s2));
		ck_de = ((CheckBox) view.findViewById(R.id.ck_de));
		ck_de.setOnCheckedChangeListener(this);

		RelativeLayout s3 = ((RelativeLayout) view.findViewById(R.id.s3));
		ck_en = ((CheckBox) view.findViewById(R.id.ck_en));
		ck_en.setOnCheckedChangeListener(this);

		RelativeLayout s4 = ((RelativeLayout) view.findViewById(R.id.s4));
		ck_es = ((CheckBox) view.findViewById(R.id.ck_es));
		ck_es.setOnCheckedChangeListener(this);

		RelativeLayout s5 = ((RelativeLayout) view.findViewById(R.id.s5));
		ck_fr = ((CheckBox) view.findViewById(R.id.ck_fr));
		ck_fr.setOnCheckedChangeListener(this);

		RelativeLayout s6 = ((RelativeLayout) view.findViewById(R.id.s6));
		ck_hi = ((CheckBox) view.findViewById(R.id.ck_hi));
		ck_hi.setOnCheckedChangeListener(this);

		RelativeLayout s7 = ((RelativeLayout) view.findViewById(R.id.s7));
		ck_ids = ((CheckBox) view.findViewById(R.id.ck_ids));
		ck_ids.setOnCheckedChangeListener(this);

		RelativeLayout s8 = ((RelativeLayout) view.findViewById(R.id.s8));
		ck_ja = ((CheckBox) view.findViewById(R.id.ck_ja));
		ck_ja.setOnCheckedChangeListener(this);

		RelativeLayout s9 = ((RelativeLayout) view.findViewById(R.id.s9));
		ck_ko = ((CheckBox) view.findViewById(R.id.ck_ko));
		ck_ko.setOnCheckedChangeListener(this);

		RelativeLayout s10 = ((RelativeLayout) view.findViewById(R.id.s10));
		ck_ru = ((CheckBox) view.findViewById(R.id.ck_ru));
		ck_ru.setOnCheckedChangeListener(this);

		RelativeLayout s11 = ((RelativeLayout) view.findViewById(R.id.s11));
		ck_th = ((CheckBox) view.findViewById(R.id.ck_th));
		ck_th.setOnCheckedChangeListener(this);

		RelativeLayout s12 = ((RelativeLayout) view.findViewById(R.id.s12));
		ck_vi = ((CheckBox) view.findViewById(R.id.ck_vi));
		ck_vi.setOnCheckedChangeListener(this);

		RelativeLayout s13 = ((RelativeLayout) view.findViewById(R.id.s13));
		ck_cn = ((CheckBox) view.findViewById(R.id.ck_cn));
		ck_cn.setOnCheckedChangeListener(this);

		RelativeLayout s14 = ((RelativeLayout) view.findViewById(R.id.s14));
		ck_zh = ((CheckBox) view.findViewById(R.id.ck_zh));
		ck_zh.setOnCheckedChangeListener(this);


		// Tapping a row toggles its checkbox. setChecked fires onCheckedChanged, which keeps the
		// count, label and tag list up to date, so the row handler does not touch checknum or teglist.
		s1.setOnClickListener((v) -> {
            // Unlike the other rows, this one reads the tag before checking, saves it under "sbs",
            // then reads "sbs" back and shows it.
            if (ck_ar.isChecked()) {
                ck_ar.setChecked(false);
            } else {
                String tag = (String) ck_ar.getTag();
                ck_ar.setChecked(true);
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
                String sbs = PreferenceUtil.getInstance().getStringByUserId("sbs",  "");
                Toast.makeText(mContext, sbs+"", Toast.LENGTH_SHORT).show();
            }
        });
		// setChecked has already run onCheckedChanged by the time the toast runs, so the list
		// shown includes this row's tag if the limit allowed the check.
		s2.setOnClickListener((v) -> {
            if (ck_de.isChecked()) {
                ck_de.setChecked(false);
            } else {
                ck_de.setChecked(true);
                String tag = (String) ck_de.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
                Toast.makeText(mContext, teglist+"", Toast.LENGTH_SHORT).show();
            }
        });
        s3.setOnClickListener((v) -> {
            if (ck_en.isChecked()) {
                ck_en.setChecked(false);
            } else {
                ck_en.setChecked(true);
                String tag = (String) ck_en.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
                Toast.makeText(mContext, teglist+"", Toast.LENGTH_SHORT).show();
            }

        });
        // This row only toggles its box; it writes nothing to "sbs".
        s4.setOnClickListener((v) -> {
            if (ck_es.isChecked()) {
                ck_es.setChecked(false);
            } else {
                ck_es.setChecked(true);
                String tag = (String) ck_es.getTag();
            }
        });
        // From here on, each row saves its tag under the same "sbs" key, so the value holds the
        // tag of the last row checked by a tap.
        s5.setOnClickListener((v) -> {
            if (ck_fr.isChecked()) {
                ck_fr.setChecked(false);
            } else {
                ck_fr.setChecked(true);
                String tag = (String) ck_fr.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
            }
        });
        s6.setOnClickListener((v) -> {
            if (ck_hi.isChecked()) {
                ck_hi.setChecked(false);
            } else {
                ck_hi.setChecked(true);
                String tag = (String) ck_hi.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
            }
        });
        s7.setOnClickListener((v) -> {
            if (ck_ids.isChecked()) {
                ck_ids.setChecked(false);
            } else {
                ck_ids.setChecked(true);
                String tag = (String) ck_ids.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
            }
        });
        s8.setOnClickListener((v) -> {
            if (ck_ja.isChecked()) {
                ck_ja.setChecked(false);
            } else {
                ck_ja.setChecked(true);
                String tag = (String) ck_ja.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
            }
        });
        s9.setOnClickListener((v) -> {
            if (ck_ko.isChecked()) {
                ck_ko.setChecked(false);
            } else {
                ck_ko.setChecked(true);
                String tag = (String) ck_ko.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
            }
        });
        s10.setOnClickListener((v) -> {
            if (ck_ru.isChecked()) {
                ck_ru.setChecked(false);
            } else {
                ck_ru.setChecked(true);
                String tag = (String) ck_ru.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
            }
        });
        s11.setOnClickListener((v) -> {
            if (ck_th.isChecked()) {
                ck_th.setChecked(false);
            } else {
                ck_th.setChecked(true);
                String tag = (String) ck_th.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
            }
        });
        s12.setOnClickListener((v) -> {
            if (ck_vi.isChecked()) {
                ck_vi.setChecked(false);
            } else {
                ck_vi.setChecked(true);
                String tag = (String) ck_vi.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
            }
        });
        s13.setOnClickListener((v) -> {
            if (ck_cn.isChecked()) {
                ck_cn.setChecked(false);
            } else {
                ck_cn.setChecked(true);
                String tag = (String) ck_cn.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
            }
        });
        s14.setOnClickListener((v) -> {
            if (ck_zh.isChecked()) {
                ck_zh.setChecked(false);
            } else {
                ck_zh.setChecked(true);
                String tag = (String) ck_zh.getTag();
                PreferenceUtil.getInstance().saveStringByUserId("sbs",tag);
            }
        });
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Counts every change, whether it comes from a row tap, a direct tap on the box or the
		// revert below.
		if (isChecked) {
			checknum++;
		} else {
			checknum--;
		}
		// At most four languages may be selected
		if (checknum > 4) {
			// setChecked(false) calls this listener again before the lines below run, with
			// isChecked false. That call decrements checknum, so the count is set back to 4 after it.
			buttonView.setChecked(false);
			checknum = 4;
		}
		// The box's current state is read instead of the isChecked argument: once a fifth check is
		// reverted, the box is unchecked, so its tag is removed rather than added.
		String tag = (String) buttonView.getTag();
		// The tag is appended while the box is checked and every copy is removed once it is
		// unchecked. The confirm handler de-duplicates the list.
		if (buttonView.isChecked()) {
			teglist.add(tag);
		} else {
			teglist.removeAll(Collections.singleton(tag));
		}
		// The flag is true only while no language is selected, for example false after the first
		// check and true again after the last uncheck.
		if (checknum >= 1) {
			PreferenceUtil.getInstance().saveBooleanByUserId(
					"isTranslation_choice_First", false);
		} else {
			PreferenceUtil.getInstance().saveBooleanByUserId(
					"isTranslation_choice_First", true);
		}

		// Keeps the on-screen counter in step with checknum after every change, including a
		// rejected fifth check.
		num1.setText("" + checknum);

		// Fires on reaching the limit, and also during a rejected fifth check, when the count
		// returns to 4.
		if (checknum == 4) {
			Toast.makeText(mContext,
					"最多可以选择四种语言哦！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stores the callback in VoiceTranslateInterface, replacing any earlier one.
	 */
	public void setVoicetranslateInterface(
			VoicetranslateLisenter voicetranslateInterface) {
		VoiceTranslateInterface = voicetranslateInterface;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();

	}

	/**
	 * Callback type accepted by setVoicetranslateInterface; it takes a raw List.
	 */
	public interface VoicetranslateLisenter {
		public void sendVoiceTranslate(List mset);
	}

}
