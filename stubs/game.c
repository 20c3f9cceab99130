/* Stand-in for the game's native library (engine and game C++, not rebuilt): the game's side
   that receives a purchase result prints it through Java's System.out. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_norvevik_city_AppActivity_callBackForBuy(JNIEnv *env, jclass cls, jint tag, jint isSuccess) {
    char line[64];
    snprintf(line, sizeof line, "callBackForBuy tag=%d isSuccess=%d", (int) tag, (int) isSuccess);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
        (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}
