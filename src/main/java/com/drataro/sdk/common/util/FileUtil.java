/*
 * Appends text to files under a fixed /sdcard/ root, reads them back, and lists file names in a
 * folder there. getConnectLogUtil builds one timestamped line describing a connection event and
 * appends it through writeToSdCard, but only when the WRITE_EXTERNAL_STORAGE permission is
 * granted. The two private helpers read the active network's state and report false when there is
 * no active network.
 */
package com.drataro.sdk.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class FileUtil{

    private static final String SD_CARD_ROOT = "/sdcard/";

    /**
	 * sdcard에 data 파일 생성
	 *
	 * @param folder
	 * @param file
	 * @param data
	 * @throws Exception
	 */
    public void writeToSdCard(String folder , String file, String data) throws Exception {

        // mkdir creates only the last folder level and does nothing if it already exists, so the
        // parent path must already exist.
        new File(SD_CARD_ROOT + folder).mkdir();
        File mFile = new File(SD_CARD_ROOT+folder , file);

        if(!mFile.exists()){

            // 처음 시작시 만들기 시작.
            mFile.createNewFile();

        }else{

            // 파일이 존재할 최대사이즈를 정하고 최대사이즈 보다 크게되면 초기화 하도록 만들었다.
            int maxFileSize = 10000000;

            // Once the file reaches 10,000,000 bytes it is deleted and recreated empty, so the log
            // starts over instead of growing without limit.
            if(mFile.length() >= maxFileSize){

                mFile.delete();
                mFile.createNewFile();

            }
        }

        // Opens the file in append mode, so each call adds to the end of the file.
        FileWriter fw = new FileWriter(mFile,true);

        BufferedWriter bfw = new BufferedWriter(fw);
        String my_txt = new String(data.getBytes("UTF-8"), "UTF-8");
        bfw.write(my_txt);
        bfw.close();
    }

    /**
     *
     * sdcard에 있는 data 파일을 읽어서 String 형식으로 전달
     *
     * @param folder
     * @param file
     * @return 저장된 data(String)
     * @throws Exception
     */
    public String readFromSdCard(String folder , String file) throws Exception {

        // 파일 내용을 저장할 String형 변수
        String text; StringBuilder sb = new StringBuilder();

        // Joins root, folder and file by plain concatenation, so folder must end with a slash.
        // This differs from writeToSdCard, which joins folder and file with File(parent, child).
        BufferedReader br = new BufferedReader(new FileReader(SD_CARD_ROOT + folder + file));

        // while문으로 파일 끝까지 한줄씩 text에 저장.
        while ((text = br.readLine()) != null) {
            // Each line gets a newline, including the last, so the result always ends with "\n"
            // when the file is not empty.
            sb.append(text).append("\n");
        }

        br.close();

        // String형으로 전달.
        return sb.toString();
    }

    public List<String> getFileNameListFromSdCard(String folder, String filter){
        List<String> filelist = new ArrayList<String>();
        File f = new File(SD_CARD_ROOT + folder);

        if(f.exists()){
            for(File file:f.listFiles()){
                // With a null or empty filter every entry is listed; otherwise only names
                // containing the filter as a substring are listed.
                if(filter!=null && !"".equals(filter)) {
                    if(file.getName().indexOf(filter)>-1) {
                        filelist.add(file.getName());
                    }
                } else {
                    filelist.add(file.getName());
                }
            }
        }

        return filelist;
    }

    /**
     * exceptType chooses the event text, and extra supplies its values by position (for example,
     * type 3 expects a delay and a count). A type other than 1 to 7 writes only the timestamp.
     */
    public void getConnectLogUtil(Context context, int exceptType, Object... extra) throws Exception {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Tag");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        StringBuilder sb = new StringBuilder(1024);
        // The timestamp is the current Seoul time, reformatted from yyyyMMddkkmmss to a
        // slash-separated display form.
        sb.append("["+ DateUtil.convertDate(DateUtil.getNowDate(), DateUtil.DEFAULT_FORMAT, "yyyy/MM/dd kk:mm:ss")+"]");

        switch (exceptType){
            case 2:
                sb.append(String.format("[mqttServer::ConnectionLost] pm.isScreenOn():%s, wl.isHeld():%s, cm.getActiveNetworkInfo().isAvailable():%s, cm.getActiveNetworkInfo().isConnected():%s, 3g:%s, wifi:%s\n",
                        pm.isScreenOn()+"",            //  pm.isScreenOn()
                        wl.isHeld()+"",                //  wl.isHeld()
                        getNetworkType(cm)+"",         //  cm.getActiveNetworkInfo().isAvailable()
                        getNetworkIsConnected(cm)+"",  //  cm.getActiveNetworkInfo().isConnected()
                        (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting())+"",
                        cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()+""
                ));
                break;

            case 3:
                sb.append(String.format("[mqttServer::Reconnect] Rescheduling connection in %dms, Interval Count -> %d\n", extra[0], extra[1]));
                break;

            case 1:
                sb.append(String.format("[mqttServer::Connect] Succsess Connect ClientID -> %s, KeepAliveTime -> %ss\n", extra[0], extra[1]));
                break;

            case 4:
                sb.append(String.format("[mqttServer::ConnectChange] Connectivity changed: connected = %s\n", extra[0]));
                break;

            case 5:
                sb.append(String.format("[mqttServer::RestartReceiver] Intent Action -> %s\n", extra[0]));
                break;

            case 6:
                sb.append(String.format("[mqttServer::Disconnect] MQTT Client Disconnect\n"));
                break;

            case 7:
                sb.append(String.format("[mqttServer::KeepAlive] MQTT KeepAlive Client ID -> %s, Count ->  %s\n", extra[0], extra[1]));
                break;
        };

        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            CLog.e("PERMISSION_GRANTED");
            writeToSdCard("pms_file", "HomePlus_Log.txt", sb.toString());
        }else {
            CLog.e("PERMISSION_DENIED");
        }

        // Clears the builder after the write.
        sb.delete(0, sb.length());
    }

    /**
     * getActiveNetworkInfo returns null when no network is active; the resulting
     * NullPointerException is caught and reported as false.
     */
    private Boolean getNetworkType( ConnectivityManager cm ) {
        try {
            return cm.getActiveNetworkInfo().isAvailable();
        } catch (NullPointerException e) {
            return false;
        }
    }

    private Boolean getNetworkIsConnected( ConnectivityManager cm ) {
        try {
            return cm.getActiveNetworkInfo().isConnected();
        } catch (NullPointerException e) {
            return false;
        }
    }
}
