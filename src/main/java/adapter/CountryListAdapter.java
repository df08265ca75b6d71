/*
 * A ListView adapter that shows each country with its flag and a localized country name. getView
 * reuses row views through a tag-held holder, loads the flag by the lowercased country code and
 * gets the name from getCountry. getCountry picks a JSON file named after the app's selected
 * language, parses it into a map and looks up the uppercased code. It reads and parses that file
 * again on each call, and returns null when any step fails.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import base.MyApplication;

import bean.AllCountrys;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCImageView;
import com.beltadex.R;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import language.LocalManageUtil;

import network.ParserJson;

import util.FlagKit;

public class CountryListAdapter extends BaseAdapter {
    Context context;
    List<AllCountrys> listItems;

    public CountryListAdapter(Context context, List<AllCountrys> listItems) {

        this.context = context;
        this.listItems = listItems;

    }

    /**
     * Replaces the list reference outright and redraws; the caller's list is not copied.
     */
    public void setDatas(List<AllCountrys> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int i) {
        return listItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(final int i, View mView, ViewGroup parent) {
        ViewHold holder = null;
        // A null convertView means there is nothing to recycle, so a row is inflated and its
        // holder stored in the tag; otherwise the cached holder is reused.
        if (mView == null) {

            holder = new ViewHold();
            mView = LayoutInflater.from(context).inflate(R.layout.country_list_adapter, null);
            holder.tv_country = (TextView) mView.findViewById(R.id.tv_country);
            holder.rciv_country = (RCImageView) mView.findViewById(R.id.rciv_country);
            mView.setTag(holder);
        } else {
            holder = (ViewHold) mView.getTag();
        }

        final AllCountrys bean = listItems.get(i);

        // Flag files are keyed by lowercase code while the name lookup below uses uppercase; any
        // failure to load the flag is silently ignored.
        try {
                Glide.with(MyApplication.getInstance()).load(FlagKit.drawableWithFlag(context, bean.getCountry_code().toLowerCase())).into(holder.rciv_country);
            } catch (Exception e) {
            }
        holder.tv_country.setText(getCountry(bean.getCountry_code()));
        return mView;
    }

    /**
     * Builds the file name from the locale, e.g. zh_TW gives "zh-TW.json", the legacy Indonesian
     * code "in" gives "id.json" and en gives "en.json", then looks up the code uppercased, so "us"
     * matches the key "US". Any exception, including a missing file or a null code, yields null.
     */
    private String getCountry(String countryCode){

        String content = null;
        try {
            Locale locale = LocalManageUtil.getSetLanguageLocale(context);

            String languageStr = locale.getLanguage();
            if (languageStr.equals("zh")) {
                languageStr = "zh-" + locale.getCountry();
            } else if (languageStr.equalsIgnoreCase("in")) {
                languageStr ="id";
            }

            String json = ParserJson.getJson(languageStr + ".json", context);

            Map<String, String> maps = (Map) ParserJson.toMap(json);

            content = maps.get(countryCode.toUpperCase());

        } catch (Exception ex) {
            content = null;
        }

        return content;
    }

    class ViewHold {
        private TextView tv_country;
        private RCImageView rciv_country;
    }


}
