/*
 * Stand-in for Fresco's libmemchunk, the native memory behind
 * com.facebook.imagepipeline.memory.NativeMemoryChunk: off-heap blocks allocated, freed, copied to
 * and from Java byte arrays and between blocks, and read one byte at a time.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_##name
#define PTR(p) ((void *) (intptr_t) (p))

JNIEXPORT jlong JNICALL FN(nativeAllocate)(JNIEnv *env, jclass c, jint size) {
	return (jlong) (intptr_t) malloc(size);
}

JNIEXPORT void JNICALL FN(nativeFree)(JNIEnv *env, jclass c, jlong p) {
	free(PTR(p));
}

JNIEXPORT void JNICALL FN(nativeCopyToByteArray)(JNIEnv *env, jclass c, jlong p, jbyteArray a, jint off, jint n) {
	(*env)->SetByteArrayRegion(env, a, off, n, PTR(p));
}

JNIEXPORT void JNICALL FN(nativeCopyFromByteArray)(JNIEnv *env, jclass c, jlong p, jbyteArray a, jint off, jint n) {
	(*env)->GetByteArrayRegion(env, a, off, n, PTR(p));
}

JNIEXPORT void JNICALL FN(nativeMemcpy)(JNIEnv *env, jclass c, jlong dst, jlong src, jint n) {
	memcpy(PTR(dst), PTR(src), n);
}

JNIEXPORT jbyte JNICALL FN(nativeReadByte)(JNIEnv *env, jclass c, jlong p) {
	return *(jbyte *) PTR(p);
}
