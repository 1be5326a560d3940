/*
 * Keeps one device ID in two places: the "device_id" preference in the "_d_keeper" store and a
 * file named by the MD5 of the package name. The file lives in the public Download folder or the
 * app's no-backup folder. getDeviceId trusts the preference first, then the file, and otherwise
 * makes a new ID from a random UUID. It then writes the ID back to whichever store lacks it. One
 * shared instance is handed out through getInstance.
 */
package com.ixletro.app.data.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.ixletro.app.AppKeeper
import com.ixletro.app.BasePreferences
import com.ixletro.app.IOUtils
import com.ixletro.app.Logger
import com.ixletro.app.Md5Util
import com.ixletro.app.StringUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

//用于获取、最持久化储存设备id的。
class DeviceIdStore constructor() :
        BasePreferences(AppKeeper.getInstance().context, "_d_keeper") {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still share one
         * instance.
         */
        private val lazyStore = lazy {
            return@lazy DeviceIdStore()
        }

        fun getInstance(): DeviceIdStore {
            return lazyStore.value
        }

        /**
         * Evaluated on every access. The order is: an existing Download file, then an existing
         * no-backup file, then Download if write permission is held, otherwise no-backup. Parent
         * folders are created, but the file itself is not.
         */
        private val downloadFile: File
            get() {
                //首先查看Download文件
                val file1 = File(
                    File(Environment.getExternalStorageDirectory(), "Download"),
                    Md5Util.md5(AppKeeper.getInstance().context.packageName)
                )
                if (file1.exists()) {
                    Logger.logDebug("----------------  deviceId file " + file1.absolutePath)
                    return file1
                }

                val file2 = File(
                    AppKeeper.getInstance().context.noBackupFilesDir,
                    Md5Util.md5(AppKeeper.getInstance().context.packageName)
                )
                if (file2.exists()) {
                    Logger.logDebug("----------------  deviceId file " + file2.absolutePath)
                    return file2
                }

                val file = if (hasStoragePermission()) {
                    File(File(Environment.getExternalStorageDirectory(), "Download"),
                            Md5Util.md5(AppKeeper.getInstance().context.packageName))
                } else {
                    File(AppKeeper.getInstance().context.noBackupFilesDir, Md5Util.md5(AppKeeper.getInstance().context.packageName)).absoluteFile
                }
                val dir = file.parentFile
                if (dir != null) {
                    dir.mkdirs()
                }
                Logger.logDebug("----------------  deviceId file " + file.absolutePath)
                return file
            }

        private fun hasStoragePermission(): Boolean {
            // Before API 23 permissions are granted at install, so storage access is taken as
            // granted.
            return if (Build.VERSION.SDK_INT >= 23) {
                if (AppKeeper.getInstance().context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    false
                } else {
                    true
                }
            } else {
                true
            }
        }
    }

    fun getDeviceId(): String {
        if (StringUtils.isEmpty(getStringValue("device_id", ""))) {
            var deviceId = ""
            // The whole file content becomes the ID. If reading fails, a fresh ID is stored only
            // in the preference, because the file still exists.
            if (downloadFile.exists()) {
                try{
                    deviceId = IOUtils.toString(FileInputStream(downloadFile), "UTF-8")
                }catch (e:Exception){
                    e.printStackTrace()
                    deviceId = Md5Util.md5(UUID.randomUUID().toString())
                }
            } else {
                deviceId = Md5Util.md5(UUID.randomUUID().toString())
                try{
                    // Write failures are ignored. The preference is saved anyway, so a later call
                    // takes the branch below and retries writing the file.
                    FileOutputStream(downloadFile).use { fos ->
                        fos.write(deviceId.toByteArray())
                    }
                }catch (e:Exception){

                }
            }
            putStringValue("device_id", deviceId)
        } else if (!downloadFile.exists()) {
            try{
                // The stream is opened first, which creates the file, so the nested getDeviceId
                // call finds it and returns the stored ID instead of recursing again.
                FileOutputStream(downloadFile).use { fos -> fos.write(getDeviceId().toByteArray()) }
            }catch (e:Exception){

            }
        }

        // Always answers from the preference, so every branch above returns what was just stored.
        return getStringValue("device_id", "")
    }

}
