/*
 * Empty FileProvider subclass: all file-sharing behaviour comes from FileProvider.
 */
package util.update;

import androidx.core.content.FileProvider;

public class MyProVderUpdate extends FileProvider {
}
