/*
 * Static bridge that a Unity game calls to show native Android dialogs, open system screens,
 * format exception traces and run the UC SDK exit flow. Every UI action is posted to the UI thread
 * through the activity instance stored in onCreate. Results go back to Unity through
 * UnitySendMessage as the strings "1" or "0", sent to a caller-named object and method.
 */
package com.ralmetec.ElvesThrone.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ElvesThroneActivity extends UnityPlayerActivity {

	/**
	 * Set in onCreate and dereferenced by every dialog, settings and exit helper, so those must
	 * only be called after onCreate has run or they throw NullPointerException.
	 */
	static ElvesThroneActivity s_me = null;
	static String s_crashReportUrl = "http://crash.studio.example/crashReport.php";
		
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_me = this;
    }
    
    public static void setCrashReportUrl(String url)
    {
    	s_crashReportUrl = url;
    }

 
  /**
   * Prints the full stack trace into an in-memory StringWriter and returns it as text, falling
   * back to a fixed message if formatting itself throws.
   */
  public static String getErrorInfoFromException(Exception e) 
  {
	try { 
		
		StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw);
	    e.printStackTrace(pw);
	    // Closing flushes the PrintWriter so the StringWriter holds the whole trace before
	    // toString.
	    pw.close();            
	    return sw.toString();
	} catch (Exception ee) { 
		return "bad getErrorInfoFromException";
	} 
  }

  public static void showOKDialog(final String title, final String msg, final String okBtn, final boolean cancelable, final String callBackUnityObjName, final String callbackUnityObjFun)
  {
	  // Unity calls arrive off the UI thread, so the dialog is built inside runOnUiThread and this
	  // method returns before the dialog appears.
	  s_me.runOnUiThread(new Runnable() { 
		   public void run() 
		   { 
			    new AlertDialog.Builder(s_me) 
		        .setTitle(title) 
		        .setMessage(msg) 
		        .setPositiveButton(okBtn, new DialogInterface.OnClickListener() 
		        { 
		          public void onClick(DialogInterface dialog, int which) 
		          { 
		          dialog.dismiss(); 
		          // A callback is sent only when a non-empty object name was given; dismissing a
		          // cancelable dialog with Back sends nothing.
		          if(callBackUnityObjName != null && callBackUnityObjName.length() > 0){
		        	  UnityPlayer.UnitySendMessage(callBackUnityObjName, callbackUnityObjFun, "1");
		          } 
		          } 
		        }) 
		        .setCancelable(cancelable) 
		        .show(); 
		   } 
	  });		  
  }
  
  public static void showOKCancelDialog(final String title, final String msg, final String okBtn, final String cancelBtn, final boolean cancelable, final String callBackUnityObjName, final String callbackUnityObjFun)
  {
	  s_me.runOnUiThread(new Runnable() { 
		   public void run() 
		   { 
			    new AlertDialog.Builder(s_me) 
		        .setTitle(title) 
		        .setMessage(msg) 
		        .setPositiveButton(okBtn, new DialogInterface.OnClickListener() 
		        { 
		          public void onClick(DialogInterface dialog, int which) 
		          { 
		          dialog.dismiss(); 
		          // Both buttons report to the same object and method, so the receiver tells them
		          // apart by the argument: "1" here, "0" for the negative button.
		          if(callBackUnityObjName != null && callBackUnityObjName.length() > 0){
		        	  UnityPlayer.UnitySendMessage(callBackUnityObjName, callbackUnityObjFun, "1");
		          } 
		          } 
		        }) 
		        .setNegativeButton(cancelBtn, new DialogInterface.OnClickListener() 
		        { 
		          public void onClick(DialogInterface dialog, int which) 
		          { 
		          dialog.dismiss(); 
			          if(callBackUnityObjName != null && callBackUnityObjName.length() > 0){
			        	  UnityPlayer.UnitySendMessage(callBackUnityObjName, callbackUnityObjFun, "0");
			          } 
		          } 
		        })             
		        .setCancelable(cancelable) 
		        .show(); 

		   } 
	  });		  
  }  
  
  public static void gotoAndroidSetting(final String action)
  {
	  s_me.runOnUiThread(new Runnable() { 
		   public void run() 
		   { 
			    // The action string is used as given, so it must be a valid intent action or
			    // startActivityForResult throws.
			    Intent intent = new Intent(action);
				s_me.startActivityForResult(intent, 0);   

		   } 
	  });		  
  }

  public static void exit(final String callBackUnityObjName, final String callbackUnityObjFun)
  {
	  s_me.runOnUiThread(new Runnable() { 
		   public void run() 
		   { 
			    UCGameSDK.defaultSDK().exitSDK(s_me, new UCCallbackListener<String>() {
  					//oncallback(退出回调)
  					public void callback(int code, String msg) {
  						// Code -703 only reports "0" to Unity when a target is named.
  						if(-703 == code)
  						{
  							// 继续游戏

  							 if(callBackUnityObjName != null && callBackUnityObjName.length() > 0){
  					        	  UnityPlayer.UnitySendMessage(callBackUnityObjName, callbackUnityObjFun, "0");
  					          }  	
  						}
  						else if(-702 == code)
  						{
  							Log.e("UCGameSDK", "退出SDK");
  							 // Code -702 removes the floating button, then either passes "1" to
  							 // Unity or, with no target, ends the process with System.exit(0);
  							 // other codes are ignored.
  							 UCGameSDK.defaultSDK().destoryFloatButton(s_me);
  							if(callBackUnityObjName != null && callBackUnityObjName.length() > 0){
					        	  UnityPlayer.UnitySendMessage(callBackUnityObjName, callbackUnityObjFun, "1");
					        }
  							else
  								System.exit(0); 
  							
  						} 
  					}

  				});  					    

		   } 
	  });		  
  }
  
  

}
