/*
 * Extracts native libraries and voice resources from a zip package under the app's files/dynamic
 * directory, then loads the speech library from the extracted copy. getInstance supplies the one
 * shared manager. initialize must succeed before getVoiceFile returns anything, because both rely
 * on the baseDir and loaded state it sets. Each matching entry is streamed through extractEntry
 * into files/dynamic/tts, and a persistent MMKV flag lets later runs skip straight to loading the
 * library.
 */
package app.audio.track;

import android.content.Context;

import com.iflytek.aisound.Aisound;
import com.iflytek.speechcloud.tts.impl.AisoundEngine;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class OfflineVoiceManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile OfflineVoiceManager instance;
    /**
     * Relative to baseDir; extractEntry writes entries under baseDir/tts, so entries named
     * voices/... and so/... end up in these two directories.
     */
    private static final String voicesDir = "tts" + File.separator + "voices";
    private static final String soDir = "tts" + File.separator + "so";
    private File baseDir;
    private boolean loaded = false;
    /**
     * One copy buffer shared by every extractEntry call, reused instead of allocating one per
     * entry.
     */
    private final byte[] buffer = new byte[10240];


    private OfflineVoiceManager() {

    }

    public static OfflineVoiceManager getInstance() {
        if (instance == null) {
            synchronized (OfflineVoiceManager.class) {
                if (instance == null) {
                    instance = new OfflineVoiceManager();
                }
            }
        }

        return instance;
    }

    /**
     * Only checks that the package file exists; getPackageFile creates files/dynamic as a side
     * effect if it is missing.
     */
    public static boolean hasOfflinePackage(Context context) {
        File pkgFile = getPackageFile(context);
        if (!pkgFile.exists()) {
            return false;
        } else {
            return true;
        }
    }


    private static File getDynamicDir(Context context) {
        File file = new File(context.getFilesDir(), "dynamic");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getPackageFile(Context context) {
        File dynamicDir = getDynamicDir(context);
        File file = new File(dynamicDir, "tts-offline-pkg.pkg");
        return file;
    }

    /**
     * Returns true at once after an earlier success. Otherwise it needs the package file, extracts
     * it unless the MMKV flag says this was already done, and reports whether the native library
     * ended up loaded.
     */
    public boolean initialize(Context context) {
        if (this.loaded) {
            return true;
        }
        File pkgFile = getPackageFile(context);
        if (!hasOfflinePackage(context)) {
            return false;
        }

        boolean success = true;
        baseDir = getDynamicDir(context);
        MMKV mmkv = MMKV.defaultMMKV();
        // "tts_zip_output" == 2 marks the package as already extracted
        if (mmkv.getInt("tts_zip_output", -1) != 2) {
            ZipArchiveInputStream zipInputStream = null;
            try {
                zipInputStream = new ZipArchiveInputStream(new FileInputStream(pkgFile));
                // getNextZipEntry returns null after the last entry, which ends the loop; entries
                // other than .so files under so and .irf files under voices are skipped without
                // being written.
                while (true) {
                    ZipArchiveEntry entry = zipInputStream.getNextZipEntry();
                    if (entry != null && !entry.isDirectory()) {
                        String entryName = entry.getName();
                        if (entryName.startsWith("so") && entryName.endsWith(".so")) {
                            // Any failed entry aborts the whole extraction, so the flag below is
                            // not set.
                            if (!extractEntry(zipInputStream, entryName)) {
                                success = false;
                                break;
                            }
                        } else {
                            if (entryName.startsWith("voices") && entryName.endsWith(".irf")) {
                                if (!extractEntry(zipInputStream, entryName)) {
                                    success = false;
                                    break;
                                }
                            }
                        }
                    }

                    if (entry == null) {
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                success = false;
            } finally {
                if (zipInputStream != null) {
                    try {
                        zipInputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }

            }

            // Returning before the flag is written means the next initialize call extracts the
            // package again from the start.
            if (!success) {
                return false;
            }

            mmkv.putInt("tts_zip_output", 2);
        }

        // The library is expected at baseDir/tts/so/libttsaisound.so, which is where extractEntry
        // writes an entry named so/libttsaisound.so.
        Aisound.loadSo(new File(new File(this.baseDir, soDir), "libttsaisound.so"));
        this.loaded = AisoundEngine.isLibraryLoaded();
        return this.loaded;
    }

    /**
     * Resolves filename under baseDir/tts/voices; returns null before a successful initialize or
     * when the file does not exist.
     */
    public File getVoiceFile(String filename) {
        if (!this.loaded) {
            return null;
        } else {
            File file = new File(new File(this.baseDir, voicesDir), filename);
            return file.exists() ? file : null;
        }
    }

    /**
     * Copies the bytes of the entry the stream is currently positioned on to
     * baseDir/tts/entryName; returns false on any error.
     */
    private boolean extractEntry(ZipArchiveInputStream inputStream, String entryName) {
        File targetDir = new File(this.baseDir, "tts");
        File file = new File(targetDir, entryName);

        boolean result;
        try {
            // Rejects entries whose resolved path leaves the tts directory: so/../../x.so would
            // resolve to files/dynamic/x.so and is refused, which aborts extraction in initialize.
            // The trailing separator keeps a sibling such as tts2 from passing the prefix check.
            String targetPath = targetDir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(targetPath)) {
                return false;
            }

            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            FileOutputStream outputStream = new FileOutputStream(file);

            try {
                int count;
                // The zip stream's read returns -1 at the end of the current entry, so this loop
                // copies exactly one entry.
                while ((count = inputStream.read(this.buffer)) > 0) {
                    outputStream.write(this.buffer, 0, count);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                result = false;
                return result;
            } finally {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }

            }

            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }

        return result;
    }
}
