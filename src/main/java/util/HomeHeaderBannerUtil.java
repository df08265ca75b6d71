package util;

import bean.HeaderHomeTopPost;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeHeaderBannerUtil {

    /**
     * Keeps the first banner of each post (same post uuid).
     */
    public static List<HeaderHomeTopPost> removeDuplicatePostHome(List<HeaderHomeTopPost> list) {
        List<HeaderHomeTopPost> result = new ArrayList<>();
        Set<String> uuids = new HashSet<>();
        for (HeaderHomeTopPost post : list) {
            if (uuids.add(post.getPostUUid())) {
                result.add(post);
            }
        }
        return result;
    }
}
