/*
 * Stand-in for the Windows JNI library (Win32Lib.dll) that
 * com.valtarex.lib.win32.Win32Library loads. The real library asks Windows;
 * this one answers from the machine it runs on, so the Java code can run
 * on Linux:
 *   GetDesktopWorkArea   - the work area that the JVM's AWT reports
 *                          (GraphicsEnvironment.getMaximumWindowBounds)
 *   GetSpecialFolderPath - folders under $HOME for the CSIDL codes that have a
 *                          plain counterpart here, NULL for the others
 *   GetDefaultBrowser    - the BROWSER environment variable, NULL when unset
 * Built by the Maven build into target/native/libWin32Lib.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define CSIDL_DESKTOP          0x0000
#define CSIDL_PERSONAL         0x0005
#define CSIDL_DESKTOPDIRECTORY 0x0010
#define CSIDL_APPDATA          0x001a
#define CSIDL_LOCAL_APPDATA    0x001c
#define CSIDL_PROFILE          0x0028

JNIEXPORT jstring JNICALL
Java_com_valtarex_lib_win32_Win32Library_GetDesktopWorkArea(JNIEnv *env, jobject self)
{
    jclass geClass = (*env)->FindClass(env, "java/awt/GraphicsEnvironment");
    if (geClass == NULL) return NULL;
    jmethodID getLocal = (*env)->GetStaticMethodID(env, geClass,
        "getLocalGraphicsEnvironment", "()Ljava/awt/GraphicsEnvironment;");
    jobject ge = (*env)->CallStaticObjectMethod(env, geClass, getLocal);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jmethodID getBounds = (*env)->GetMethodID(env, geClass,
        "getMaximumWindowBounds", "()Ljava/awt/Rectangle;");
    jobject rect = (*env)->CallObjectMethod(env, ge, getBounds);
    if ((*env)->ExceptionCheck(env)) return NULL;

    jclass rectClass = (*env)->GetObjectClass(env, rect);
    jint x = (*env)->GetIntField(env, rect, (*env)->GetFieldID(env, rectClass, "x", "I"));
    jint y = (*env)->GetIntField(env, rect, (*env)->GetFieldID(env, rectClass, "y", "I"));
    jint w = (*env)->GetIntField(env, rect, (*env)->GetFieldID(env, rectClass, "width", "I"));
    jint h = (*env)->GetIntField(env, rect, (*env)->GetFieldID(env, rectClass, "height", "I"));

    char answer[64];
    snprintf(answer, sizeof answer, "%d,%d,%d,%d", x, y, x + w, y + h);
    return (*env)->NewStringUTF(env, answer);
}

JNIEXPORT jstring JNICALL
Java_com_valtarex_lib_win32_Win32Library_GetSpecialFolderPath(JNIEnv *env, jobject self, jint type)
{
    const char *home = getenv("HOME");
    const char *sub;
    if (home == NULL) return NULL;
    switch (type) {
    case CSIDL_DESKTOP:
    case CSIDL_DESKTOPDIRECTORY: sub = "/Desktop"; break;
    case CSIDL_PERSONAL:         sub = "/Documents"; break;
    case CSIDL_APPDATA:          sub = "/.config"; break;
    case CSIDL_LOCAL_APPDATA:    sub = "/.local/share"; break;
    case CSIDL_PROFILE:          sub = ""; break;
    default:                     return NULL;
    }
    char path[4096];
    snprintf(path, sizeof path, "%s%s", home, sub);
    return (*env)->NewStringUTF(env, path);
}

JNIEXPORT jstring JNICALL
Java_com_valtarex_lib_win32_Win32Library_GetDefaultBrowser(JNIEnv *env, jobject self)
{
    const char *browser = getenv("BROWSER");
    return browser == NULL ? NULL : (*env)->NewStringUTF(env, browser);
}
