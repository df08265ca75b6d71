/*
 * Lists post search results as rows showing the post title with the search keyword in bold.
 * Tapping a row logs an analytics event and opens NativeDetailACtivity for that post's uuid.
 * setDatas and addDatas both keep the list returned by PostUtil.removeDuplicateUserSearchPost,
 * then redraw.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.SearchPostBean;

import com.beltadex.R;
import com.beltadex.activity.NativeDetailACtivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.PostUtil;
import util.analyticsUtil.AnalyticsUtil;

public class SearchPostAdapter extends BaseAdapter {

    List<SearchPostBean.DataBeanX> listItems;
    Context context;
    /**
     * Keyword to highlight. It starts empty and is replaced on every setDatas and addDatas call.
     */
    String keyWord = "";

    public SearchPostAdapter(Context context, List<SearchPostBean.DataBeanX> listItems) {
        this.context = context;
        this.listItems = listItems;
    }


    /**
     * The held list becomes the one returned by PostUtil.removeDuplicateUserSearchPost, so later
     * appends go to that returned list.
     */
    public void setDatas(List<SearchPostBean.DataBeanX> listData, String keyWord) {
        this.keyWord = keyWord;
        listItems = listData;
        listItems = PostUtil.removeDuplicateUserSearchPost(listItems);
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list first and only then filters, so PostUtil sees old and new entries
     * together, not just the new batch.
     */
    public void addDatas(List<SearchPostBean.DataBeanX> listData, String keyWord) {
        this.keyWord = keyWord;
        listItems.addAll(listData);
        listItems = PostUtil.removeDuplicateUserSearchPost(listItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public SearchPostBean.DataBeanX getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        // Any exception during binding is swallowed, and the view is returned as it stands.
        try {
            ViewHold holder;
            if (convertView == null) {
                holder = new ViewHold();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_search_post_list, null);
                holder.ll_container = (LinearLayout) convertView.findViewById(R.id.ll_container);
                holder.tv_postContent = (TextView) convertView.findViewById(R.id.tv_postContent);
                convertView.setTag(holder);

            } else {
                holder = (ViewHold) convertView.getTag();
            }

            // The listener captures this entry, so a recycled row opens the post it was last bound
            // to.
            final SearchPostBean.DataBeanX dataBean = listItems.get(position);
            holder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtil.getInstance().eventForLabel_10043();
                    Intent intent = new Intent(context, NativeDetailACtivity.class);
                    intent.putExtra("uuid", dataBean.getPost_uuid());
                    context.startActivity(intent);
                }
            });
            // A null title is treated as empty. The keyword is matched literally and
            // case-sensitively: keyword "go" turns "Go go" into "Go <b>go</b>".
            String showPost = dataBean.getPost_title() == null ? "" : dataBean.getPost_title();
            String key = "<b>" + keyWord + "</b>";
            // the keyword is matched literally, not as a regular expression
            holder.tv_postContent.setText(Html.fromHtml(showPost.replaceAll(Pattern.quote(keyWord), Matcher.quoteReplacement(key))));
        } catch (Exception e) {}
        return convertView;
    }

    class ViewHold {
        private LinearLayout ll_container;
        private TextView tv_postContent;
    }

}
