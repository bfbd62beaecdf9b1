/*
 * Hosts the chat view under a header that can be restyled, and takes all of its configuration from
 * intent extras read in onCreate. onCreate copies the connection extras into a ChatSetting. It
 * then initializes the view with a listener that turns chat events into broadcasts limited to this
 * app's package, while a receiver finishes the activity when a close broadcast arrives. Permission
 * requests from the chat go through onPermissionRequest, which asks the system only for missing
 * permissions and keeps the notifier until onRequestPermissionsResult reports back. The public
 * header methods restyle the header or replace its contents, and they work only after onCreate has
 * found the views.
 */
package com.norredor.chatbot.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norredor.chatbot.ChatBroadcast;
import com.norredor.chatbot.R;
import com.norredor.chatbot.error.ChatError;
import com.norredor.chatbot.inf.ChatViewEventListener;
import com.norredor.chatbot.inf.PermissionNotifier;
import com.norredor.chatbot.view.ChatSetting;
import com.norredor.chatbot.view.ChatView;
import com.norredor.chatbot.view.ChatViewEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code ChatActivity} 는 {@link ChatView} 를 포함하고 있는 액티비티 입니다.<br/>
 * {@code ChatActivity} 는 해더 부분을 커스터마이징 할 수 있습니다.<br/>
 * <br/>
 * {@link #initialize(String, ChatViewEventListener)} 함수나 {@link #initialize(ChatSetting, ChatViewEventListener)} 함수로 초기화 할 수 있습니다.<br/>
 * {@link #initialize(String, ChatViewEventListener)} 함수는 api key 필요 없는 경우에, {@link #initialize(ChatSetting, ChatViewEventListener)} 함수는 api key 필요한 경우에 사용하면 됩니다.<br/>
 * 상세 화면은 UI 는 ChatView 안에서 처리 되므로 ChatView 만 보시면 됩니다.
 */
public class ChatActivity extends Activity {
    /**
     * Found in onCreate; both initialize methods and getChatView depend on it, so none of them
     * works before onCreate has run.
     */
    private ChatView mChatView;

    /**
     * Header container; setHeader empties and refills it, after which mTitle and mCloseButton are
     * no longer shown, though the header setters still change their text and color.
     */
    private ViewGroup mHeaderGroup;
    private TextView mTitle;
    private TextView mCloseButton;
    /**
     * Set to this in onCreate; the event listener and the permission code use it as their context.
     */
    private Activity mActivity;
    /**
     * Notifier from the latest permission request that needed a system dialog;
     * onRequestPermissionsResult calls it once every permission has been granted.
     */
    private PermissionNotifier mPermissionNotifier;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Intent extra keys read in onCreate. Title, URL, key and auth values are string extras, the
     * two colors are int extras, and CHAT_WHITE_LIST is a string ArrayList extra.
     */
    public static String CHAT_TITLE = "chat_title";
    public static String CHAT_URL = "chat_url";
    public static String CHAT_TITLE_COLOR = "chat_title_color";
    public static String CHAT_AUTH_DOMAIN = "chat_auth_domain";
    public static String CHAT_AUTH_PROJECT_ID = "chat_auth_project_id";
    public static String CHAT_HEADER_BACKGROUND_COLOR = "chat_header_background_color";
    public static String CHAT_USER_KEY = "chat_user_key";
    public static String CHAT_API_KEY = "chat_api_key";
    public static String CHAT_SECURE = "chat_secure";
    public static String CHAT_WHITE_LIST = "chat_white_list";

    /**
     * Finishes this activity when an ACTION_CHAT_CLOSE broadcast arrives; it is registered at the
     * end of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ChatBroadcast.ACTION_CHAT_CLOSE.equals(action)) {
                ChatActivity.this.finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chat);

        Intent intent = getIntent();

        // A missing string extra comes back as null. The title color defaults to black and the
        // header background to a light grey, rgb 239, 239, 239.
        final String title = intent.getStringExtra(ChatActivity.CHAT_TITLE);
        final int titleColor = intent.getIntExtra(ChatActivity.CHAT_TITLE_COLOR, Color.BLACK);
        int headerBackgroundColor = intent.getIntExtra(ChatActivity.CHAT_HEADER_BACKGROUND_COLOR, Color.rgb(239, 239, 239));
        String url = intent.getStringExtra(ChatActivity.CHAT_URL);
        String userKey = intent.getStringExtra(ChatActivity.CHAT_USER_KEY);
        String apiKey = intent.getStringExtra(ChatActivity.CHAT_API_KEY);
        String secure = intent.getStringExtra(ChatActivity.CHAT_SECURE);
        String authDomain = intent.getStringExtra(ChatActivity.CHAT_AUTH_DOMAIN);
        String authProjectId = intent.getStringExtra(ChatActivity.CHAT_AUTH_PROJECT_ID);
        ArrayList<String> whiteList = intent.getStringArrayListExtra(ChatActivity.CHAT_WHITE_LIST);

        mTitle = findViewById(R.id.chat_view_title);
        mTitle.setText(title);
        mTitle.setTextColor(titleColor);

        mHeaderGroup = findViewById(R.id.chat_view_header);
        mHeaderGroup.setBackgroundColor(headerBackgroundColor);

        mCloseButton = findViewById(R.id.chat_view_close_button);
        // The close button takes the title color, so the header text stays one color, just as
        // setHeaderTextColor keeps it.
        mCloseButton.setTextColor(titleColor);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        mChatView = findViewById(R.id.chat_view);

        // The URL goes to the constructor, and every other value is set even when its extra was
        // missing and is null.
        ChatSetting setting = new ChatSetting(url);
        setting.setUserKey(userKey);
        setting.setApiKey(apiKey);
        setting.setSecure(secure);
        setting.setAuthDomain(authDomain);
        setting.setAuthProjectId(authProjectId);

        // Assigned before initialize, so the listener below has a context even if the chat view
        // reports an event during initialization.
        mActivity = this;

        // The listener turns each chat event into a broadcast to this app's own package so code
        // outside this activity can react without holding a reference to it.
        initialize(setting, new ChatViewEvent() {
            @Override
            public void onChatCreate() {
                Intent intent = new Intent(ChatBroadcast.ACTION_CREATE);
                intent.setPackage(mActivity.getPackageName());
                mActivity.sendBroadcast(intent);
            }

            @Override
            public void onChatMessageSent() {
                Intent intent = new Intent(ChatBroadcast.ACTION_MESSAGE_SENT);
                intent.setPackage(mActivity.getPackageName());
                mActivity.sendBroadcast(intent);
            }

            @Override
            public void onChatAction(String data) {
                Intent intent = new Intent(ChatBroadcast.ACTION_MESSAGE);
                intent.setPackage(mActivity.getPackageName());
                intent.putExtra(ChatBroadcast.PARAM_MESSAGE_DATA, data);
                mActivity.sendBroadcast(intent);
            }

            @Override
            public void onError(ChatError error) {
                Intent intent = new Intent(ChatBroadcast.ACTION_ERROR);
                intent.setPackage(mActivity.getPackageName());
                intent.putExtra(ChatBroadcast.PARAM_ERROR_URL, error.getRequestUrl());
                intent.putExtra(ChatBroadcast.PARAM_ERROR_CODE, error.getCode());
                intent.putExtra(ChatBroadcast.PARAM_ERROR_DESCRIPTION, error.getDescription());
                mActivity.sendBroadcast(intent);
            }

            @Override
            public void onPermissionRequest(List<String> needPermissions, PermissionNotifier notifier) {
                ChatActivity.this.onPermissionRequest(needPermissions, notifier);
            }
        });

        // The whitelist is applied after initialize and is null when the extra is absent.
        mChatView.setWhiteList(whiteList);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ChatBroadcast.ACTION_CHAT_CLOSE);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call at the end of onCreate.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            int grantedCount = 0;
            // Counts granted results. For example, two requested permissions with results GRANTED
            // and DENIED give a count of 1, not 2, so no grant is reported.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                }
            }

            // Grant is reported only when every requested permission was granted. On any denial,
            // or an interrupted request with no results, the notifier is never called, so the chat
            // gets no reply at all.
            if (grantResults.length > 0 && grantedCount == permissions.length) {
                mPermissionNotifier.notifyPermissionGrant();
            }
        }
    }

    /**
     * api key 필요 없는 경우에 사용하는 초기화 방법
     * @param url
     * @param eventListener
     */
    public void initialize(String url, ChatViewEventListener eventListener) {
        // Delegates to the chat view; onCreate itself uses the ChatSetting form.
        mChatView.initialize(url, eventListener);
    }

    /**
     * api key 필요한 경우에 사용하는 초기화 방법
     * @param setting
     * @param eventListener
     */
    public void initialize(ChatSetting setting, ChatViewEventListener eventListener) {
        mChatView.initialize(setting, eventListener);
    }

    /**
     * Keeps only the permissions not yet granted. For example, if the camera is granted and audio
     * is not, only audio is requested and the notifier waits for onRequestPermissionsResult. When
     * nothing is missing, including an empty list, the notifier is called at once.
     */
    public void onPermissionRequest(List<String> needPermissions, PermissionNotifier notifier) {
        // 퍼미션 체크하기
        List<String> requestPermissions = new ArrayList<>();
        for (String permission : needPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(permission);
            }
        }

        if ( requestPermissions.size() > 0) {
            String[] array = new String[requestPermissions.size()];
            requestPermissions.toArray(array);

            // Stored before the request so the result callback can reach it; a newer request
            // replaces a notifier that is still pending.
            mPermissionNotifier = notifier;
            mActivity.requestPermissions(array, ChatActivity.PERMISSION_REQUEST_CODE);
        } else {
            notifier.notifyPermissionGrant();
        }
    }
    public void onSslError(SslErrorHandler handler, SslError error) {
    }

    public void setHeaderTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Colors both the title and the close button, matching what onCreate does with the title color
     * extra.
     */
    public void setHeaderTextColor(int color) {
        mTitle.setTextColor(color);
        mCloseButton.setTextColor(color);
    }

    public void setHeaderBackgroundColor(int color) {
        mHeaderGroup.setBackgroundColor(color);
    }

    /**
     * Handler for the close button; it finishes the activity, and the receiver is then
     * unregistered in onDestroy.
     */
    public void onClose() {
        finish();
    }
    /**
     * Replaces the whole header content with the given view; null is ignored and leaves the
     * current header in place.
     */
    public void setHeader(View header) {
        if (header == null) {
            return;
        }

        mHeaderGroup.removeAllViews();
        mHeaderGroup.addView(header);

        // The cast expects LinearLayout params on the added header, which is then sized to full
        // width and to the height of its own content.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)header.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        header.setLayoutParams(layoutParams);
    }

    /**
     * Returns null before onCreate has run.
     */
    public ChatView getChatView() {
        return mChatView;
    }
}
