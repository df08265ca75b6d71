/*
 * Zips a file or folder tree, unpacks zip archives into a directory, opens a single entry for
 * reading, lists entries, and scans folders for files with numeric names. Extraction streams each
 * entry from a ZipInputStream into a file; the first UnZipFolder sends every entry path through
 * resolveEntry, which throws IOException for paths that resolve outside the target root. ZipFolder
 * opens the output stream and passes the parent path and the folder name to the recursive
 * ZipFiles, so entry names start with the folder's own name. getFileList and getFileIconMap parse
 * base names as integers to sort or key the files they find.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils
{
    /**
     * Concatenated straight onto the path with no separator in the extraction log messages.
     */
    public static final String TAG = "ZIP";

    /**
     * @param zipFilePath          待解压的压缩包地址
     * @param fileSaveRootPrigrain 解压文件保存地址
     * @throws Exception
     */
    public static void UnZipFolder(String zipFilePath, String fileSaveRootPrigrain) throws Exception
    {
        // The finally block closes this stream even when an entry fails part way, and files
        // already written stay on disk.
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFilePath));
        try
        {
        ZipEntry zipEntry;
        String szName = "";
        // getNextEntry positions the stream at the start of that entry's data, so the read loop
        // below sees -1 at the end of this entry, not at the end of the archive.
        while ((zipEntry = inZip.getNextEntry()) != null)
        {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory())
            {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                // Directory entry names end with "/", so the last character is dropped first:
                // "a/b/" becomes "a/b".
                File folder = resolveEntry(fileSaveRootPrigrain, szName);
                folder.mkdirs();
            } else
            {
                L.e(TAG + fileSaveRootPrigrain + File.separator + szName);
                File file = resolveEntry(fileSaveRootPrigrain, szName);
                // Existing files are not skipped; the FileOutputStream below truncates and
                // overwrites them. Parents are created here because a file entry can arrive
                // before, or without, its directory entry.
                if (!file.exists())
                {
                    L.e(TAG + "Create the file:" + fileSaveRootPrigrain + File.separator + szName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try
                {
                int len;
                byte[] buffer = new byte[1024];
                // Copies one entry in 1024-byte chunks and flushes after every chunk.
                while ((len = inZip.read(buffer)) != -1)
                {
                    fileOutputStream.write(buffer, 0, len);
                    fileOutputStream.flush();
                }
                } finally
                {
                fileOutputStream.close();
                }
            }
        }
        } finally
        {
        inZip.close();
        }
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links. With root "/data/out"
     * and entry "../x", the target becomes "/data/x", which does not start with "/data/out/", so
     * the method throws.
     */
    private static File resolveEntry(String root, String entryName) throws IOException
    {
        String basePath = new File(root + File.separator).getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/output/x" from matching the prefix
        // "/data/out". The second test at the check below still accepts an entry that resolves to
        // the root itself, such as ".".
        if (!basePath.endsWith(File.separator)) basePath += File.separator;
        File target = new File(root + File.separator + entryName);
        String targetPath = target.getCanonicalPath();
        if (!targetPath.startsWith(basePath) && !(targetPath + File.separator).equals(basePath))
        {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    /**
     * @param zipFilePath          待解压的压缩包地址
     * @param fileSaveRootPrigrain 解压文件保存地址
     * @throws Exception
     */
    public static void UnZipFolder(String zipFilePath, String fileSaveRootPrigrain, String name) throws Exception
    {
        // This overload ignores each entry's own name. Every file entry is written to root/name,
        // so each later file entry replaces the content of the one before it.
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFilePath));
        ZipEntry zipEntry;
        // Fixed for the whole loop; zipEntry.getName() is never read in this overload.
        String szName = name;
        while ((zipEntry = inZip.getNextEntry()) != null)
        {
            if (zipEntry.isDirectory())
            {
                //获取部件的文件夹名
                String folderName = szName.substring(0, szName.length() - 1);
                File folder = new File(fileSaveRootPrigrain + File.separator + folderName);
                folder.mkdirs();
            } else
            {
                L.e(TAG + fileSaveRootPrigrain + File.separator + szName);
                File file = new File(fileSaveRootPrigrain + File.separator + szName);
                if (!file.exists())
                {
                    L.e(TAG + "Create the file:" + fileSaveRootPrigrain + File.separator + szName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                // Stops at the end of the current entry, as in the first overload.
                while ((len = inZip.read(buffer)) != -1)
                {
                    fileOutputStream.write(buffer, 0, len);
                    fileOutputStream.flush();
                }
                fileOutputStream.close();
            }
        }
        inZip.close();
    }

    /**
     * @param fileDir 待压缩包的文件路径
     * @throws Exception
     */
    public static void ZipFolder(String fileDir, String strZipPath) throws Exception
    {
        // finish writes the central directory before close. The finally block closes the stream if
        // zipping throws.
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(strZipPath));
        try
        {
        //创建ZIP
        File file = new File(fileDir);
        L.e("---->" + file.getParent() + "===" + file.getAbsolutePath());
        // For fileDir "/sd/tools", folderString is "/sd/" and fileString is "tools", so entries
        // are named like "tools/1.png".
        ZipFiles(file.getParent() + File.separator, file.getName(), outZip);
        //完成和关闭
        outZip.finish();
        } finally
        {
        outZip.close();
        }
    }

    /**
     * 执行压缩文件夹
     *
     * @param folderString 待压缩的目标文件夹地址
     * @param fileString   目标文件夹名称
     * @param zipOutputSteam 压缩包输出流
     * @throws Exception
     */
    private static void ZipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam) throws Exception
    {
        L.e("folderString:" + folderString + "\nfileString:" + fileString + "\n==========================");
        // A null stream makes the call return without doing anything.
        if (zipOutputSteam == null) return;
        // folderString must end with a separator, because it is joined to fileString directly.
        File file = new File(folderString + fileString);     //待压缩的文件或文件夹
        // Anything that is not a regular file is handled as a folder in the else branch.
        if (file.isFile())
        {
            // The entry name is fileString, the path below folderString, while folderString is
            // used only to locate the file on disk.
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = new FileInputStream(file);
            try
            {
            zipOutputSteam.putNextEntry(zipEntry);
            int len;
            // A 4 KB buffer is used here, unlike the 1 KB buffer used for extraction.
            byte[] buffer = new byte[1024 * 4];
            while ((len = inputStream.read(buffer)) != -1)
            {
                zipOutputSteam.write(buffer, 0, len);
            }
            // Each entry is closed before the next putNextEntry call.
            zipOutputSteam.closeEntry();
            } finally
            {
            inputStream.close();
            }
        } else
        {
            //文件夹
            String fileList[] = file.list();
            //没有子文件和压缩
            if (fileList.length <= 0)
            {
                // An empty folder has no file entries to carry its path, so it gets its own
                // directory entry ending in a separator.
                ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
            }
            //子文件和递归
            for (int i = 0; i < fileList.length; i++)
            {
                // folderString stays the same at every depth; nesting builds up only in
                // fileString, joined with "/".
                ZipFiles(folderString, fileString + "/" + fileList[i], zipOutputSteam);
            }
        }
    }

    /**
     * 读取zip压缩包文件，不解压
     *
     * @param strPath 文件路径
     * @param entry   zip目录下的文件
     * @return 文件流
     * @throws Exception
     */
    public static InputStream UpZip(String strPath, String entry) throws Exception
    {
        // The ZipFile is left open, because the returned stream reads through it. The entry name
        // must match the stored name exactly, such as "dir/file.txt".
        ZipFile zip = new ZipFile(strPath);
        ZipEntry zipEntry = zip.getEntry(entry);
        return zip.getInputStream(zipEntry);
    }

    /**
     * 获取指定文件夹下所有文件的绝对路径列表
     *
     * @param folderPath 文件夹路径
     * @return 列表
     */
    public static List<List<String>> getFileList(String folderPath)
    {
        // Builds one list for each non-empty, non-hidden subfolder, holding the absolute paths of
        // its direct non-hidden files. Deeper folders are not searched.
        List<List<String>> folderFileAbsolutePathList = new ArrayList<>();
        File folder = new File(folderPath);
        if (folder.exists() && folder.list().length != 0)
        {
            String fileNames[] = folder.list();
            for (String fileName : fileNames)
            {
                File toolsFile = new File(folderPath + "/" + fileName);
                // Names starting with "__macosx" or ".", in any letter case, are skipped.
                if (!fileName.toLowerCase().startsWith("__macosx") && !fileName.toLowerCase().startsWith(".") && toolsFile.exists())
                {
                    //忽略非文件夹和空文件夹
                    if (!toolsFile.isDirectory() || toolsFile.list().length == 0) continue;
                    List<String> fileAbsolutePathList = new ArrayList<>();
                    File toolsFileFiles[] = toolsFile.listFiles();
                    for (File toolsFileFile : toolsFileFiles)
                    {
                        if (toolsFileFile.isDirectory()) continue;
                        //忽略隐藏文件和MacOS文件
                        if (toolsFileFile.getName().toLowerCase().startsWith("__macosx") || toolsFileFile.getName().toLowerCase().startsWith("."))
                            continue;
                        fileAbsolutePathList.add(toolsFileFile.getAbsolutePath());
                    }
                    //排序，刚刚加入的是单个工具下的文件的字符路径，再重新排序
                    Collections.sort(fileAbsolutePathList, new Comparator<String>()
                    {
                        // Orders files by the integer before the last dot, so "2.png" sorts before
                        // "10.png", though string order would put it after. A name without a dot
                        // counts as 0. A non-numeric base name makes parseInt throw, and that pair
                        // is then treated as equal.
                        @Override
                        public int compare(String o1, String o2)
                        {
                            int index1;
                            int index2;
                            try
                            {
                                String file1Name_temp = new File(o1).getName();
                                int index1_temp = file1Name_temp.lastIndexOf(".");
                                index1 = index1_temp != -1 ? Integer.parseInt(file1Name_temp.substring(0, index1_temp)) : 0;
                                String file2Name_temp = new File(o2).getName();
                                int index2_temp = file2Name_temp.lastIndexOf(".");
                                index2 = index2_temp != -1 ? Integer.parseInt(file2Name_temp.substring(0, index2_temp)) : 0;
                            } catch (Exception e)
                            {
                                L.e(e.toString());
                                return 0;
                            }
                            // An explicit three-way result is used instead of subtraction, so the
                            // comparison cannot overflow.
                            return index1 < index2 ? -1 : (index1 == index2 ? 0 : 1);
                        }
                    });
                    folderFileAbsolutePathList.add(fileAbsolutePathList);
                }
            }
            //排序，刚刚放入的是工具集下不同工具，再重新排序
            Collections.sort(folderFileAbsolutePathList, new Comparator<List>()
            {
                // Orders the lists by the integer name of the parent folder of each list's first
                // path, for example folder "3" before folder "12". An empty list throws on get(0),
                // and the catch treats that pair as equal.
                @Override
                public int compare(List o1, List o2)
                {
                    int index1;
                    int index2;
                    try
                    {
                        String filePath1_temp = "" + o1.get(0);
                        File file1 = new File(filePath1_temp).getParentFile();
                        String filePath2_temp = "" + o2.get(0);
                        File file2 = new File(filePath2_temp).getParentFile();
                        index1 = Integer.parseInt(file1.getName());
                        index2 = Integer.parseInt(file2.getName());
                    } catch (Exception e)
                    {
                        L.e(e.toString());
                        return 0;
                    }
                    return index1 < index2 ? -1 : (index1 == index2 ? 0 : 1);
                }
            });
        }
        return folderFileAbsolutePathList;
    }

    /**
     * @param fileDir 图标文件夹路径
     * @return 图标集合
     */
    public static Map<Integer, String> getFileIconMap(String fileDir)
    {
        // Maps each file's integer base name to its absolute path. For example, "12.png" maps as
        // 12. If two files share a number, such as "3.png" and "3.jpg", the one listed later
        // replaces the earlier one.
        Map<Integer, String> iconMap = new HashMap<>();
        File file = new File(fileDir);
        // Requires an existing, non-empty directory; otherwise the empty map is returned.
        if (file.exists() && file.isDirectory() && !(file.isDirectory() && file.list().length == 0))
        {
            String fileNames[] = file.list();
            for (String fileName : fileNames)
            {
                File toolsFile = new File(fileDir + "/" + fileName);
                if (!fileName.toLowerCase().startsWith("__macosx") && !fileName.toLowerCase().startsWith(".") && toolsFile.exists())
                {
                    //忽略文件夹
                    if (toolsFile.isDirectory()) continue;
                    //获取不带扩展名的图标名称
                    String fileShortName = toolsFile.getName();
                    int index_temp = fileShortName.lastIndexOf(".");
                    // A name with no dot becomes "", which parseInt rejects, so that file is
                    // dropped.
                    fileShortName = index_temp != -1 ? fileShortName.substring(0, index_temp) : "";
                    try
                    {
                        iconMap.put(Integer.parseInt(fileShortName), toolsFile.getAbsolutePath());
                    } catch (Exception e)
                    {
                        //名称不是数字的文件忽略
                    }
                }
            }
        }
        return iconMap;
    }

    /**
     * @param zipName zip包文件路径
     * @param isD     是否获取文件夹
     * @param isF     是否获取文件
     * @return 列表
     * @throws Exception
     */
    public static List<File> GetFileList(String zipName, boolean isD, boolean isF) throws Exception
    {
        // Nothing is extracted. Each File holds only the entry name, relative to no root. isD and
        // isF choose whether directory entries, file entries or both are added.
        List<File> fileList = new ArrayList<File>();
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipName));
        ZipEntry zipEntry;
        String szName = "";
        while ((zipEntry = inZip.getNextEntry()) != null)
        {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory())
            {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                // Trimmed of its trailing "/" the same way as in UnZipFolder.
                File folder = new File(szName);
                if (isD) fileList.add(folder);
            } else
            {
                File file = new File(szName);
                if (isF) fileList.add(file);
            }
        }
        // The entries are returned in the order they are stored in the archive.
        inZip.close();
        return fileList;
    }
}
