/*
 * Assembles the parameter string sent with speech requests, and packs or unpacks payloads.
 * buildRequestParams fills a ParamBuilder with the network type from addNetworkParams, fixed
 * timeout, auth and version entries, a device id, location and copied device fields, then
 * serializes it. gzip compresses and then XORs each byte with 5, while gunzip reverses the XOR and
 * then decompresses, so gzip output round-trips through gunzip. xorBytes applies the XOR alone.
 */
package app.net;

import app.net.error.MscException;
import app.net.device.info.DeviceInfo;
import app.net.param.ParamBuilder;
import app.net.location.LocationProvider;
import app.net.locale.LocaleConfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class SpeechRequestHelper
{
  /**
   * Writes wap_proxy and, when a network is active, net_subtype. With no context or no active
   * network, only wap_proxy=none is written. Example: a mobile network whose extra info is CMWAP
   * is lowercased and stored as cmwap, while one starting with ctnet keeps the ctnet default.
   */
  public static void addNetworkParams(Context context, ParamBuilder params)
  {
    String wapProxy = "ctnet";
    String subtype = "none";
    if (context == null)
    {
      params.put("wap_proxy", "none", false);
      return;
    }
    NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
    if (networkInfo == null)
    {
      params.put("wap_proxy", "none", false);
      return;
    }
    try
    {
      if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
      {
        wapProxy = "wifi";
      }
      else
      {
        String extraInfo = networkInfo.getExtraInfo().toLowerCase();
        if (!TextUtils.isEmpty(extraInfo))
        {
          // 3gwap and uniwap both map to uniwap. Any other name that is not cmwap, ctwap or ctnet
          // is passed through lowercased.
          if (!extraInfo.startsWith("3gwap") && !extraInfo.startsWith("uniwap"))
          {
            if (extraInfo.startsWith("cmwap"))
              wapProxy = "cmwap";
            else if (extraInfo.startsWith("ctwap"))
              wapProxy = "ctwap";
            else if (!extraInfo.startsWith("ctnet"))
              wapProxy = extraInfo;
          }
          else
          {
            wapProxy = "uniwap";
          }
        }
        else
        {
          wapProxy = "none";
        }
      }
    }
    catch (Exception e)
    {
      // Any exception during classification, including from a null extra info string, reports
      // none.
      Log.d("MscSpeechLog", e.toString());
      wapProxy = "none";
    }
    params.put("wap_proxy", wapProxy, false);
    try
    {
      // Wi-Fi keeps subtype none. Otherwise it becomes name;number: a name of LTE with subtype 13
      // gives LTE;13, and the string prefix turns a null name into the text null.
      if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI)
      {
        String subtypeName = "" + networkInfo.getSubtypeName();
        subtype = subtypeName + ";" + networkInfo.getSubtype();
      }
    }
    catch (Exception e)
    {
      Log.d("MscSpeechLog", e.toString());
    }
    params.put("net_subtype", subtype, false);
  }

  /**
   * Requires a non-null context and otherwise throws before touching params. Returns params
   * serialized after all entries are added.
   */
  public static String buildRequestParams(Context context, ParamBuilder params)
    throws MscException
  {
    if (context == null)
      throw new MscException(8, 30000);
    addNetworkParams(context, params);
    params.put("timeout", "20000", false);
    params.put("auth", "1", false);
    params.put("msc.ver", "2.5.1025.1040", true);
    Locale locale = LocaleConfig.defaultLocale;
    String skin = null;
    if (!TextUtils.isEmpty(skin))
      params.put("msc.skin", skin, true);
    else
      params.put("msc.skin", "null", true);
    ParamBuilder deviceParams = DeviceInfo.collect(context);
    params.put("mac", deviceParams.get("net.mac"), false);
    ParamBuilder deviceIds = DeviceInfo.collect(context);
    String[] idParts = new String[3];
    idParts[0] = deviceIds.get("os.imsi");
    idParts[1] = "|";
    idParts[2] = deviceIds.get("os.imei");
    // Joins IMSI, a bar and IMEI. A result like 123|4567 has 8 characters, which is under 10, so
    // the MAC replaces it below.
    String device = TextUtils.join("", idParts);
    // Fall back to the MAC address when IMSI and IMEI give too little
    if (device.length() < 10)
      device = deviceIds.get("net.mac");
    params.put("dvc", (!TextUtils.isEmpty(device)) && (device.length() > 0) ? device : skin, false);
    // The empty-string prefix stores a null location value as the text null.
    params.put("msc.lat", "" + LocationProvider.getInstance(context).getValue("msc.lat"), false);
    params.put("msc.lng", "" + LocationProvider.getInstance(context).getValue("msc.lng"), false);
    // Copies each listed key from the collected device info into the request parameters.
    params.copy(deviceParams, "app.name");
    params.copy(deviceParams, "app.path");
    params.copy(deviceParams, "app.pkg");
    params.copy(deviceParams, "app.ver.name");
    params.copy(deviceParams, "app.ver.code");
    params.copy(deviceParams, "os.system");
    params.copy(deviceParams, "os.resolution");
    params.copy(deviceParams, "os.density");
    params.copy(deviceParams, "net.mac");
    params.copy(deviceParams, "os.imei");
    params.copy(deviceParams, "os.imsi");
    params.copy(deviceParams, "os.version");
    params.copy(deviceParams, "os.release");
    params.copy(deviceParams, "os.incremental");
    params.copy(deviceParams, DeviceInfo.extraKeys[0][0]);
    params.copy(deviceParams, DeviceInfo.extraKeys[1][0]);
    params.copy(deviceParams, DeviceInfo.extraKeys[2][0]);
    params.copy(deviceParams, DeviceInfo.extraKeys[3][0]);
    return params.toString();
  }

  /**
   * Unmasks the input array in place before reading it, so the caller's array is changed. Returns
   * null on null input, and also null if decompression throws an IOException, since that exception
   * is only logged.
   */
  public static byte[] gunzip(byte[] data)
  {
    if (data == null)
      return null;
    // Undo the XOR 5 mask before decompressing
    int i = 0;
    while (true)
    {
      int length = data.length;
      if (i >= length)
        break;
      data[i] = ((byte)(0x5 ^ data[i]));
      i += 1;
    }
    ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    GZIPInputStream gzipStream = null;
    byte[] result = null;
    try
    {
      gzipStream = new GZIPInputStream(inputStream);
      byte[] buffer = new byte[1024];
      while (true)
      {
        int read = gzipStream.read(buffer, 0, 1024);
        if (read == -1)
          break;
        outputStream.write(buffer, 0, read);
      }
      result = outputStream.toByteArray();
      outputStream.flush();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Closing is best-effort; a close failure is only logged and does not change the result.
      try
      {
        if (gzipStream != null)
          gzipStream.close();
        inputStream.close();
        outputStream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Returns null on null input or when writing fails, and otherwise the masked gzip bytes. The
   * input array itself is left unchanged.
   */
  public static byte[] gzip(byte[] data)
  {
    if (data == null)
      return null;
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    GZIPOutputStream gzipStream = null;
    byte[] result = null;
    try
    {
      gzipStream = new GZIPOutputStream(outputStream);
      gzipStream.write(data);
      // finish writes the gzip trailer, so the bytes taken next form a complete stream.
      gzipStream.finish();
      if (Build.VERSION.SDK_INT < 19)
        gzipStream.flush();
      result = outputStream.toByteArray();
      // Mask the compressed bytes with XOR 5
      int i = 0;
      while (true)
      {
        int length = result.length;
        if (i >= length)
          break;
        result[i] = ((byte)(0x5 ^ result[i]));
        i += 1;
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        if (gzipStream != null)
          gzipStream.close();
        outputStream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Toggles the mask in place and returns the same array, so calling it twice restores the
   * original bytes.
   */
  public static byte[] xorBytes(byte[] data)
  {
    if (data == null)
      return null;
    int i = 0;
    while (true)
    {
      int length = data.length;
      if (i >= length)
        break;
      data[i] = ((byte)(0x5 ^ data[i]));
      i += 1;
    }
    return data;
  }
}
