package util;

import bean.ReqHomePost;
import bean.SearchPostBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Removes repeated posts (same post_uuid) from feed lists, keeping the first of each.
 */
public class PostUtil {

    public static List<ReqHomePost.DataBeanX> removeDuplicatePostHome(List<ReqHomePost.DataBeanX> list) {
        List<ReqHomePost.DataBeanX> result = new ArrayList<>();
        Set<String> uuids = new HashSet<>();
        for (ReqHomePost.DataBeanX post : list) {
            if (uuids.add(post.getPost_uuid())) {
                result.add(post);
            }
        }
        return result;
    }

    /**
     * The posts of newList that are not in oldList (and not repeated in newList).
     */
    public static List<ReqHomePost.DataBeanX> removeDuplicatePostHome(List<ReqHomePost.DataBeanX> newList,
                                                                      List<ReqHomePost.DataBeanX> oldList) {
        List<ReqHomePost.DataBeanX> result = new ArrayList<>();
        Set<String> uuids = new HashSet<>();
        for (ReqHomePost.DataBeanX post : oldList) {
            uuids.add(post.getPost_uuid());
        }
        for (ReqHomePost.DataBeanX post : newList) {
            if (uuids.add(post.getPost_uuid())) {
                result.add(post);
            }
        }
        return result;
    }

    public static List<SearchPostBean.DataBeanX> removeDuplicateUserSearchPost(List<SearchPostBean.DataBeanX> list) {
        List<SearchPostBean.DataBeanX> result = new ArrayList<>();
        Set<String> uuids = new HashSet<>();
        for (SearchPostBean.DataBeanX post : list) {
            if (uuids.add(post.getPost_uuid())) {
                result.add(post);
            }
        }
        return result;
    }
}
