/*
 * Runs the chat screen's bottom input bar: text entry with emoji insertion, a send/more button
 * switch, an emoji panel, a lazily inflated actions panel of plugins, and hold-to-talk audio
 * recording. Clicks and touches arrive through onClick and the touch listeners, which switch
 * between keyboard, emoji panel, actions panel and record mode. Showing a panel or the keyboard is
 * posted 200 ms later on the shared Handler, and every hide removes the pending show, so the last
 * request wins. Messages are built with MessageBuilder and handed to the ChatContext sender.
 * Activity results are routed back to a plugin by an index packed into the request code.
 */
package com.belmenex.an.kxg.chat.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.action.ChatPlugin;
import com.belmenex.an.kxg.chat.plugin.actions.ChatActionsBinder;
import com.belmenex.an.kxg.chat.emoji.EmoticonListener;
import com.belmenex.an.kxg.chat.emoji.EmojiHelper;
import com.belmenex.an.kxg.chat.emoji.EmoticonPickerView;

import java.io.File;
import java.util.List;

import zzr.com.common.util.ToastUtil2;

/**
 * 底部管理面板
 */
public class InputPanel implements View.OnClickListener{

    // data
    protected Handler handler;
    protected ChatContext context;
    protected View rootView;

    /**
     * List order matters: init gives each plugin its list position as request code base, and
     * dispatchActivityResult maps plugin code n back to index n-1, so the list must not be
     * reordered after construction.
     */
    private List<ChatPlugin> plugins;

    // widgets
    private ImageView audioSwitchButton;
    private ImageView textSwitchButton;
    private TextView audioRecordButton;
    private EditText messageEdit;
    private ImageView emojiButton;
    private ImageView moreButton;
    private TextView sendButton;
    private LinearLayout bottomLayout;
    private EmoticonPickerView emoticonPicker;
    /**
     * Stays null until the actions panel is first opened; ensureActionsInflated creates it.
     */
    private View actionsLayout;	// 更多按钮面板

    /**
     * 标签：获取焦点成功
     */
    private boolean softKeyboardShown = true;

    /**
     * Posted with a 200 ms delay by showEmoticonPanel; hideEmoticon removes it, so a hide issued
     * within the delay cancels the show.
     */
    private Runnable showEmoticonRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPicker.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Posted with a 200 ms delay by showActionsPanel; hideActions removes it, so hiding within the
     * delay keeps the panel closed.
     */
    private Runnable showActionsRunnable = new Runnable() {
        @Override
        public void run() {
            actionsLayout.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Posted by postShowKeyboard and removed by hideKeyboard, which is why opening the emoji or
     * actions panel right after setInputMode(true) leaves the keyboard hidden.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            showKeyboard();
        }
    };

    /**
     * Set by the text watcher and after a successful send, then read by updateSendButton, which
     * inverts it after applying it.
     */
    boolean showMoreButton = true;	// 发送or更多图片切换
    /**
     * Set by onClick and the panel toggles right before each updateAudioTextSwitch call, because
     * that method inverts it after applying it.
     */
    boolean audioMode = false;	// 录音按钮模式

    /**
     * Tracks whether ChatActionsBinder has filled the current actionsLayout; reset to false
     * whenever a new layout is inflated.
     */
    private boolean actionsBound = false;

    EmoticonListener emoticonListener = new EmoticonListener() {
        @Override
        public void onEmojiSelected(String key) {
            Editable mEditable = messageEdit.getText();
            // The key "/DEL" acts as backspace by sending a KEYCODE_DEL key-down to the edit text;
            // any other key is inserted as text.
            if(key.equals("/DEL")){
                messageEdit.dispatchKeyEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }else{
                // Selection bounds are -1 when the field has no selection, so both are clamped to
                // 0 and the key is inserted at the start. With a selection of 2..5, the three
                // selected characters are replaced by the key.
                int start = messageEdit.getSelectionStart();
                int end = messageEdit.getSelectionEnd();
                start = (start < 0 ? 0 : start);
                // End is clamped to at least 0 in the same way as start.
                end = (end < 0 ? 0 : end);
                mEditable.replace(start, end, key);
            }

        }

        @Override
        public void onStickerSelected(String category, String sticker) {
            // Stickers are not inserted; selecting one only shows a toast.
            ToastUtil2.getInstance().show("表情点击效果");
        }
    };

    /**
     * Keeps the send/more button in step with the text and converts emoticon text in the changed
     * range after every edit.
     */
    TextWatcher textWatcher = new TextWatcher(){
        // 记录开始结束状态
        private int start;
        private int count;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // onTextChanged gives the start and length of the newly inserted text. They are stored
            // because afterTextChanged receives only the Editable and needs that range for
            // EmojiHelper.
            this.start = start;
            this.count = count;

            // Any non-empty text shows the send button and an empty field shows the more button,
            // so clearing the field after a send restores the more button through this path.
            if (s.length() >= 1){
                showMoreButton = false;
            }else{
                showMoreButton = true;
            }
            updateSendButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            EmojiHelper.replaceEmoticons(context.activity, s, start, count);
        }
    };

    /**
     * Must be constructed on a thread with a Looper, since new Handler() binds to the current
     * thread. All widgets must already exist under rootView, because init looks them up at once.
     */
    public InputPanel(ChatContext context, View rootView, List<ChatPlugin> plugins){
        this.context = context;
        this.rootView = rootView;
        this.plugins = plugins;
        this.handler = new Handler();
        init();
    }

    /**
     * 初始化：chat状态
     */
    private void init(){
        // 1.绑定聊天界面视图
        bindViews();

        // 2.设置监听view对象
        setListeners();

        // 3.绑定录音视图
        bindAudioViews();

        // 4.初始化插件信息
        for(int i=0;i<plugins.size();i++){
            // Each plugin gets its list index and the shared context before any action view is
            // bound, so plugins are ready when the actions panel first opens.
            plugins.get(i).setRequestCodeBase(i);
            plugins.get(i).setSessionContext(context);
        }

    }

    /**
     * 隐藏键盘、工具、表情面板
     * 返回调用前是否有表情或工具面板处于显示状态
     */
    public boolean dismissPanel(boolean hideImmediately){
        // 1.是否有面板显示
        boolean isDisplay;
        // Only the emoji and actions panels count toward the result; a visible keyboard alone
        // returns false. Visibility is read before the hide is scheduled, and with hideImmediately
        // false the panels stay up for a double-tap timeout.
        isDisplay = emoticonPicker != null && emoticonPicker.getVisibility() == View.VISIBLE ||
                actionsLayout != null && actionsLayout.getVisibility() == View.VISIBLE;

        // 2.隐藏键盘、工具、表情面板
        scheduleHidePanel(hideImmediately);
        return isDisplay;
    }

    /**
     * view绑定
     */
    private void bindViews(){
        // The layout under rootView must contain every id below, since setListeners and
        // updateAudioTextSwitch use these fields without null checks.
        audioSwitchButton = (ImageView)rootView.findViewById(R.id.chat_input_switch_audio);
        textSwitchButton = (ImageView)rootView.findViewById(R.id.chat_input_switch_text);
        audioRecordButton = (TextView)rootView.findViewById(R.id.chat_input_audio_record);

        messageEdit = (EditText)rootView.findViewById(R.id.chat_input_edit_message);
        emojiButton = (ImageView)rootView.findViewById(R.id.chat_input_emoji);
        moreButton = (ImageView)rootView.findViewById(R.id.chat_input_more);
        sendButton = (TextView)rootView.findViewById(R.id.chat_input_send);

        // bottomLayout is the parent the actions layout is later inflated into.
        bottomLayout = (LinearLayout)rootView.findViewById(R.id.messageActivityBottomLayout);
        emoticonPicker = (EmoticonPickerView)rootView.findViewById(R.id.emoticon_picker_view);


        // Runs with audioMode false and showMoreButton true, so the bar opens in text mode with
        // the more button showing.
        updateAudioTextSwitch();
        updateSendButton();
    }

    /**
     * 监听事件设置
     */
    private void setListeners(){
        // 1.语音监听
        audioRecordButton.setOnClickListener(this);
        // 2.文本输入
        messageEdit.addTextChangedListener(textWatcher);
        messageEdit.requestFocus();
        // 3.键盘按钮
        moreButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        audioSwitchButton.setOnClickListener(this);
        textSwitchButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);

        emoticonPicker.setEmoticonListener(emoticonListener);

        audioRecordButton.setOnTouchListener(audioTouchListener);
        // 点击文本输入时，设置输入模式
        messageEdit.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the edit text closes both panels and posts the keyboard. Returning
                // false lets the EditText still handle the touch, for example to place the cursor.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    setInputMode(true);
                }
                return false;
            }

        });
    }

    /**
     * 设置输入模式
     * @param inputMode
     * 		   true    input
     * */
    private void setInputMode(boolean inputMode){
        // Both panels close in either mode; in input mode the keyboard appears 200 ms later rather
        // than at once.
        hideEmoticon();
        hideActions();
        if(inputMode){
            postShowKeyboard();
        }else{
            hideKeyboard();
        }
    }

    /**
     * 显示键盘
     */
    private void postShowKeyboard(){
        handler.postDelayed(showKeyboardRunnable, 200);
    }

    /**
     * 控件点击事件处理
     */
    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.chat_input_emoji:
                toggleEmoticon();
                break;
            case R.id.chat_input_more:
                toggleActions();
                break;
            case R.id.chat_input_send:
                // The field is cleared whether or not the sender accepted the message, and the
                // resulting empty-text callback switches back to the more button.
                sendTextMessage();
                messageEdit.setText("");

                break;
            case R.id.chat_input_switch_audio:
                // Entering audio mode hides the keyboard and both panels; updateAudioTextSwitch
                // hides the text field itself.
                audioMode = true;
                updateAudioTextSwitch();
                setInputMode(false);
                break;
            case R.id.chat_input_switch_text:
                audioMode = false;
                updateAudioTextSwitch();
                setInputMode(true);
                break;
            default:
                break;
        }
    }

    /**
     * 发送文本信息
     */
    private void sendTextMessage() {
        // Success is decided by the sender's return value, and only then is the send button
        // swapped back to more.
        IMMessage textMessage = createTextMessage(messageEdit.getText().toString());
        if (context.sender.sendMessage(textMessage)) {
            showMoreButton = true;		// 发送后，显示更多按钮
            updateSendButton();
        }
    }

    /**
     * 创建文本信息
     * @param text
     * @return
     */
    private IMMessage createTextMessage(String text) {
        return MessageBuilder.createTextMessage(
                context.sessionId, // 聊天对象的id
                context.sessionType, // 聊天类型，单聊或群组
                text                         // 文本内容
        );
    }

    /**
     * 更多按钮组showed和hiddened控制
     */
    private void toggleActions(){
        // A null actionsLayout means it was never inflated and is treated as hidden. Opening first
        // returns to text mode; the keyboard show posted by setInputMode is then removed by
        // hideKeyboard in showActionsPanel, so only the panel appears.
        if(actionsLayout == null || actionsLayout.getVisibility() == View.GONE){
            audioMode = false;
            updateAudioTextSwitch();
            setInputMode(true);
            showActionsPanel();
        }else{
            hideActions();
        }
    }

    /**
     * 更多按钮显示事件处理
     */
    private void showActionsPanel(){
        // Inflation comes first so showActionsRunnable finds a non-null actionsLayout when it runs
        // 200 ms later.
        ensureActionsInflated();
        hideEmoticon();
        hideKeyboard();
        // 设置更多可见
        context.sender.onInputChanged();
        handler.postDelayed(showActionsRunnable, 200);
    }

    /**
     * 懒加载初始化更多条目的显示
     */
    private void ensureActionsInflated(){
        if (actionsLayout == null) {
            // 1.加载页面视图
            View.inflate(context.activity, R.layout.fragment_chat_actions_layout, bottomLayout);
            actionsLayout = rootView.findViewById(R.id.actionsLayout);
            actionsBound = false;
        }
        // 2.初始化加载插件信息
        initActionPlugins();
    }

    /**
     * 初始化更多插件的加载
     */
    private void initActionPlugins() {
        // Prevents binding the plugins twice to the same layout.
        if(!actionsBound){
            ChatActionsBinder.bindActions(rootView, plugins);
            actionsBound = true;
        }
    }

    /**
     * 更多按钮显示事件隐藏处理
     */
    private void hideActions(){
        // The pending delayed show is cancelled before hiding, so a hide within 200 ms of a show
        // request wins.
        handler.removeCallbacks(showActionsRunnable);
        if(actionsLayout != null){
            actionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 键盘操作
     * 显示消息输入键盘
     */
    private void showKeyboard(){

        // Runs 200 ms after postShowKeyboard. The cursor moves to the end of the text only on the
        // first show after hideKeyboard cleared softKeyboardShown; otherwise the user's cursor
        // position is kept.
        messageEdit.requestFocus();
        if (softKeyboardShown) {
            // not thing
        } else {
            messageEdit.setSelection(messageEdit.getText().length());
            softKeyboardShown = true;
        }

        // The keyboard is requested with flag 0, without forcing it, and the sender is then told
        // the input state changed.
        InputMethodManager imm = (InputMethodManager)context.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 获取InputMethodManager,并显示或隐藏输入键盘
        imm.showSoftInput(messageEdit, 0);

        context.sender.onInputChanged();
    }

    /**
     * 隐藏发送信息输入键盘
     */
    private void hideKeyboard() {
        // Clearing the flag makes the next showKeyboard move the cursor to the end. A pending
        // keyboard show is removed before hiding so it cannot reopen the keyboard afterwards, and
        // focus is dropped last.
        softKeyboardShown = false;

        handler.removeCallbacks(showKeyboardRunnable);
        InputMethodManager imm = (InputMethodManager)context.activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 获取InputMethodManager,并显示或隐藏输入键盘
        imm.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
        messageEdit.clearFocus();
    }

    /**
     * 设置显示表情面板
     */
    private void toggleEmoticon(){
        // A null picker is treated as hidden. Opening returns to text mode first, and
        // showEmoticonPanel then removes the keyboard show that setInputMode posted.
        if(emoticonPicker == null || emoticonPicker.getVisibility() == View.GONE){
            audioMode = false;
            updateAudioTextSwitch();
            setInputMode(true);
            showEmoticonPanel();
        }else{
            hideEmoticon();
        }
    }

    /**
     * 设置隐藏表情面板
     */
    private void hideEmoticon(){
        handler.removeCallbacks(showEmoticonRunnable);
        if(emoticonPicker != null){
            emoticonPicker.setVisibility(View.GONE);
        }
    }

    /**
     *
     * 显示表情面板
     */
    private void showEmoticonPanel() {
        // Hiding the keyboard also removes any keyboard show posted by setInputMode. Focus is then
        // put back on the edit text after hideKeyboard cleared it, so the field keeps its cursor
        // while the emoji panel is up.
        hideKeyboard();
        hideActions();
        handler.postDelayed(showEmoticonRunnable, 200);
        messageEdit.requestFocus();
        context.sender.onInputChanged();
    }

    /**
     * 隐藏键盘、工具、表情所有面板
     * @param immediately
     * 		   true,直接进行hide,否则延时一个双击间隔处理
     */
    private void scheduleHidePanel(boolean immediately) {
        // The hide runnable is created once and reused. Each call posts it again without removing
        // earlier posts, so the panels may be hidden more than once.
        if (hideAllRunnable == null) {
            hideAllRunnable = new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                    hideActions();
                    hideEmoticon();
                }
            };
        }

        // Immediate hides run on the next handler turn; otherwise the delay is the system
        // double-tap timeout.
        long delay = immediately ? 0 : ViewConfiguration.getDoubleTapTimeout();
        handler.postDelayed(hideAllRunnable, delay);
    }

    private Runnable hideAllRunnable;

    /**
     * 声音信息，切换处理
     */
    private void updateAudioTextSwitch() {
        // Audio mode shows the record button and the text-switch icon in place of the edit text
        // and the audio-switch icon; text mode does the reverse. The flag is inverted on exit, so
        // callers set it right before each call.
        if (audioMode) {
            audioSwitchButton.setVisibility(View.GONE);
            textSwitchButton.setVisibility(View.VISIBLE);
            audioRecordButton.setVisibility(View.VISIBLE);
            messageEdit.setVisibility(View.GONE);
        } else {
            audioSwitchButton.setVisibility(View.VISIBLE);
            textSwitchButton.setVisibility(View.GONE);
            audioRecordButton.setVisibility(View.GONE);
            messageEdit.setVisibility(View.VISIBLE);
        }

        audioMode = !audioMode;
    }

    /**
     * 更多按钮，切换处理
     */
    private void updateSendButton(){
        // Shows either the send button or the more button, never both, then inverts the flag on
        // exit.
        if(showMoreButton){
            sendButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        }else{
            sendButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
        }

        showMoreButton = !showMoreButton;
    }

    // actions
    /**
     * 将图片等activity返回结果分发给对应的插件
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent intent){
        // Results other than RESULT_OK, including cancels, are dropped before any plugin is
        // chosen.
        if(resultCode != Activity.RESULT_OK){
            return;
        }

        // requestCode 的第二个字节为插件编号(从1开始)，低字节为插件自己的请求码
        // 如果pluginCode等于0表示不是插件发起的请求
        int pluginCode = requestCode << 16 >> 24;
        if(pluginCode == 0){
            return;
        }
        // 插件序号
        int pluginIndex = pluginCode - 1;
        // Also rejects codes that name more plugins than the list holds.
        if(pluginIndex < 0 || pluginIndex >= plugins.size()){
            return;
        }

        ChatPlugin chatplugin = plugins.get(pluginIndex);
        if(chatplugin != null) {
            // Only the low byte reaches the plugin, so its own request codes must fit in 0 to 255.
            chatplugin.onActivityResult(requestCode & 0xFF, resultCode, intent);
        }
    }


//---------------------------------------------------------------------------------------------
    // 录音视图操作
    AudioRecorder audioRecorder;
    private Chronometer recordTimer;
    private ImageView micIcon;
    private RelativeLayout audioLayout;
    private TextView recordInfo;
    /**
     * 录音视图绑定
     */
    private void bindAudioViews(){
        // Runs after bindViews, because it restyles audioRecordButton, which that method looks up.
        audioLayout = (RelativeLayout) rootView.findViewById(R.id.chat_audio_layout);
        recordTimer = (Chronometer) rootView.findViewById(R.id.chat_time_display);
        micIcon = (ImageView) rootView.findViewById(R.id.chat_mic_icon);
        recordInfo = (TextView) rootView.findViewById(R.id.chat_tv_info);
        audioRecordButton.setBackgroundResource(R.drawable.mic_bg);
    }

    /**
     * The recorder is created on the first press of the record button and reused for every later
     * recording; all of its callbacks go to recordCallback.
     */
    private void initRecorder() {
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(context.activity, RecordType.AAC, 120, recordCallback);
        }
    }

    // state
    private boolean recordingStarted = false;
    /**
     * Records which side of the button the last move was on; updateCancelState compares against it
     * so the hint changes only on a transition.
     */
    private boolean cancelRecording = false;

    /**
     * A touch counts as outside when it is left or right of the button's screen bounds, or more
     * than 40 px above its top; dragging below the button still counts as inside. Example: for a
     * button spanning x 100..300 with its top at y 800, a touch at raw y 750 is outside and one at
     * 770 is inside.
     */
    private static boolean isOutsideButton(View v, MotionEvent e) {
        int[] l = new int[2];
        v.getLocationOnScreen(l);

        return e.getRawX() < l[0] || e.getRawX() > l[0] + v.getWidth() || e.getRawY() < l[1] - 40;
    }

    /**
     * 是否按住录音按钮
     */
    private boolean touchDown = false;

    private View.OnTouchListener audioTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A press creates the recorder if needed and starts it. The recording views appear
            // only when onRecordStart reports a start while the finger is still down.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDown = true;
                initRecorder();
                startRecording();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                // Release or a system cancel ends the recording, and the recording is discarded
                // when the finger ended outside the button area.
                touchDown = false;
                completeRecording(isOutsideButton(v, event));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchDown = true;
                // Moves only change the cancel hint, and only after the recorder has reported a
                // start.
                updateCancelState(isOutsideButton(v, event));
            }

            // Returning false lets the button's own touch handling run as well.
            return false;
        }
    };
    /**
     * 显示录音状态
     */
    private void showRecordingState() {
        // 视图显示
        audioLayout.setVisibility(View.VISIBLE);

        // 录音时，按钮显示抬手结束
        audioRecordButton.setText("松开结束");
        micIcon.setBackgroundResource(R.drawable.icon_chat_audio_talking);

        // 定时器运行
        recordTimer.setBase(SystemClock.elapsedRealtime());
        // The chronometer counts from the moment the recorder reports a start, not from the press.
        recordTimer.start();
    }

    /**
     * 重置录音视图状态
     */
    private void resetRecordingState() {
        // 视图隐藏
        audioLayout.setVisibility(View.GONE);

        // 按钮恢复默认背景
        audioRecordButton.setBackgroundResource(R.drawable.mic_bg);
        audioRecordButton.setText("按住说话");

        // 定时器复位
        recordTimer.stop();
        recordTimer.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * 视图丢弃提示
     * @param cancel
     */
    private void setCancelHint(boolean cancel) {
        // Cancel shows the release-to-cancel text and the cancel mic icon. Otherwise the swipe-up
        // hint is shown and the button switches to its pressed background.
        if (cancel) {
            recordInfo.setText("松手取消");
            micIcon.setBackgroundResource(R.drawable.icon_chat_audio_clean_talking);
        } else {
            recordInfo.setText("上滑取消");

            // 录音时，按钮显示按下背景
            audioRecordButton.setBackgroundResource(R.drawable.mic_pressed_bg);
        }
    }

    // recorder control
    private void startRecording() {
        // Keeps the screen on for the whole recording; completeRecording clears the flag by
        // passing 0 under the same mask. cancelRecording starts false, so the first move outside
        // counts as a change.
        context.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.startRecord();
        cancelRecording = false;
    }

    private void completeRecording(boolean cancel) {
        // recordingStarted is cleared before completing, so later moves cannot change the hint and
        // a failure reported after this point shows no toast.
        recordingStarted = false;
        context.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.completeRecord(cancel);
        resetRecordingState();
    }

    private void updateCancelState(boolean isCancel) {
        // Acts only when the side changes, so the hint views are not rewritten on every move
        // event.
        if (recordingStarted && cancelRecording != isCancel) {
            cancelRecording = isCancel;
            setCancelHint(isCancel);
        }
    }

    /**
     * 声音录制视图回调
     */
    IAudioRecordCallback recordCallback = new IAudioRecordCallback() {
        @Override
        public void onRecordReady() {
        }

        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {
            // A start that arrives after the finger was lifted marks the recording as started but
            // shows no recording views.
            recordingStarted = true;
            if (touchDown) {
                setCancelHint(false);
                showRecordingState();
            }
        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            // The recorder's file and length go straight into an audio message for the current
            // session; the send result is not checked.
            IMMessage message = MessageBuilder.createAudioMessage(context.sessionId, context.sessionType, audioFile, audioLength);
            context.sender.sendMessage(message);
        }

        @Override
        public void onRecordFail() {
            // A failure is reported to the user only while a recording is marked started.
            if (recordingStarted) {
                Toast.makeText(context.activity, R.string.recording_error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRecordCancel() {
            ToastUtil2.getInstance().show("取消保存");
        }

        @Override
        public void onRecordReachedMaxTime(int maxTime) {
            // Only the views are reset here; the screen-on flag stays set until completeRecording
            // runs on release.
            resetRecordingState();
        }
    };
}
