/*
 * Serves as a base for guidance screens. It creates one platform text-to-speech engine when the
 * activity is created and routes the navigation SDK's outer voice callback into it, so subclasses
 * and the SDK share a single speaker. The engine is shut down when the activity is destroyed.
 */
package com.zenbefen.android.library.baidumap.activity;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.zenbefen.android.library.baidumap.util.LogUtil;

import java.util.Locale;

/**
 * 诱导界面使用基类，集成百度导航语音播放
 *
 */
public class GuideActivity extends FragmentActivity {
    /**
     * Kept so the init listener, which fires later, can show its Toast.
     */
    private Context mContext;
    protected TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initTTS();

    }


    private void initTTS() {
        //输入初始化监听器
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Pitch, rate and language are set only after a successful init; on any other
                // status a short toast is shown instead.
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setPitch(1.0f);
                    textToSpeech.setSpeechRate(1.0f);
                    // 设置朗读语言
                    int usResult = textToSpeech.setLanguage(Locale.US);
                    // The second setLanguage call wins, so speech ends up in Simplified Chinese
                    // and the US result is only logged. Each logged flag is true when that
                    // language's data is missing or unsupported.
                    int chineseResult = textToSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
                    Log.i("zhh_tts", "US支持否？--》" + (usResult == TextToSpeech.LANG_MISSING_DATA || usResult == TextToSpeech.LANG_NOT_SUPPORTED) + "\nzh-CN支持否》--》" + (chineseResult == TextToSpeech.LANG_MISSING_DATA || chineseResult == TextToSpeech.LANG_NOT_SUPPORTED));
                } else {
                    Toast.makeText(mContext, "数据丢失或不支持", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //初始化百度导航的语音播报
        BaiduNaviManagerFactory.getTTSManager().initTTS(new IBNTTSManager.IBNOuterTTSPlayerCallback() {
            // Each text the SDK asks to play is spoken at once, cutting off the previous one; the
            // other arguments are only logged.
            @Override
            public int playTTSText(String text, String s1, int i, String s2) {
                LogUtil.e("hoge s" + text + " s1:" + s1 + " i:" + i + " s2:" + s2);
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                return 0;
            }

            @Override
            public void stopTTS() {

            }

            @Override
            public int getTTSState() {
                // Reports 0 whatever the engine is currently doing.
                return 0;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine created in initTTS; subclasses call this before their own cleanup.
        textToSpeech.shutdown();
    }

}
