package util;

import java.util.ArrayList;
import java.util.List;

public class ArrayListUtil {

    /**
     * Adds the items of src to dest (a new list when dest is null) and returns dest.
     */
    public static <T> List<T> copy(List<T> src, List<T> dest) {
        if (dest == null) {
            dest = new ArrayList<>();
        }
        if (src != null) {
            dest.addAll(src);
        }
        return dest;
    }

    /**
     * Splits the list into consecutive pieces of size items; the last one may be shorter.
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        if (list == null || size <= 0) {
            return result;
        }
        for (int i = 0; i < list.size(); i += size) {
            result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return result;
    }
}
