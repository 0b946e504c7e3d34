/*
 * Stand-in for the native game library "game" that linkuplite loads. The game is not rebuilt:
 * each JNI function of com.evrador.utils.NativeHelper reports the call and its argument through
 * android.util.Log under the tag "game", so that a run and a test see what the native side was told.
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "game");
    jstring msg = (*env)->NewStringUTF(env, text);
    (*env)->CallStaticIntMethod(env, log, info, tag, msg);
}

JNIEXPORT void JNICALL Java_com_evrador_utils_NativeHelper_nativeOnWindowFocusChanged(JNIEnv *env, jclass cls, jboolean hasFocus)
{
    report(env, hasFocus ? "nativeOnWindowFocusChanged true" : "nativeOnWindowFocusChanged false");
}

JNIEXPORT void JNICALL Java_com_evrador_utils_NativeHelper_nativeCloseApp(JNIEnv *env, jclass cls)
{
    report(env, "nativeCloseApp");
}

JNIEXPORT void JNICALL Java_com_evrador_utils_NativeHelper_nativeCancelCloseApp(JNIEnv *env, jclass cls)
{
    report(env, "nativeCancelCloseApp");
}

JNIEXPORT void JNICALL Java_com_evrador_utils_NativeHelper_paymentCallback(JNIEnv *env, jclass cls, jint arg)
{
    char text[32];
    snprintf(text, sizeof text, "paymentCallback %d", (int) arg);
    report(env, text);
}
