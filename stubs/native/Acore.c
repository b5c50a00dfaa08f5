/*
 * Stand-in for libAcore, the Wi-Fi fingerprint core behind jxl.LocalLocateCore.server.Acore.
 * LocalServer matches a scan against fingerprints (apId -> rssi) with Acore.mesc; this library
 * supplies the tuning values, turns (mesc, shared APs) into a distance by how well the AP sets
 * overlap, keeps the K nearest fingerprints, votes the floor and answers their weighted centroid.
 * Coordinates are fingerprint survey pixels. xxx is the password of the sample .pkg zips that
 * tools/indoor-data/MakeIndoorData.java writes.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <string.h>

#define FN(name) Java_jxl_LocalLocateCore_server_Acore_##name
#define MIN_MATCH_APNO 2
#define NBR_P_VALUE 100000
#define NBR_NO 3
#define BIAS1 2
#define BIAS2 6

typedef struct { int id; char floor[32]; double x, y, d; } Nbr;

static jfieldID fid(JNIEnv *e, jobject o, const char *name, const char *sig) {
	jclass c = (*e)->GetObjectClass(e, o);
	jfieldID f = (*e)->GetFieldID(e, c, name, sig);
	(*e)->DeleteLocalRef(e, c);
	return f;
}

static void floorOf(JNIEnv *e, jobject p, char *floor, int size) {
	jstring f = (jstring)(*e)->GetObjectField(e, p, fid(e, p, "Floor", "Ljava/lang/String;"));
	const char *c = f ? (*e)->GetStringUTFChars(e, f, NULL) : "";
	snprintf(floor, size, "%s", c);
	if (f) {
		(*e)->ReleaseStringUTFChars(e, f, c);
		(*e)->DeleteLocalRef(e, f);
	}
}

/* Element i of a PointDouble array, read or written as a whole. */
static void readNbr(JNIEnv *e, jobjectArray arr, int i, Nbr *n) {
	jobject p = (*e)->GetObjectArrayElement(e, arr, i);
	floorOf(e, p, n->floor, sizeof n->floor);
	n->id = (*e)->GetIntField(e, p, fid(e, p, "Id", "I"));
	n->x = (*e)->GetDoubleField(e, p, fid(e, p, "Xcor", "D"));
	n->y = (*e)->GetDoubleField(e, p, fid(e, p, "Ycor", "D"));
	n->d = (*e)->GetDoubleField(e, p, fid(e, p, "Distance", "D"));
	(*e)->DeleteLocalRef(e, p);
}

static void writeNbr(JNIEnv *e, jobjectArray arr, int i, Nbr *n) {
	jobject p = (*e)->GetObjectArrayElement(e, arr, i);
	jstring f = (*e)->NewStringUTF(e, n->floor);
	(*e)->SetObjectField(e, p, fid(e, p, "Floor", "Ljava/lang/String;"), f);
	(*e)->SetIntField(e, p, fid(e, p, "Id", "I"), n->id);
	(*e)->SetDoubleField(e, p, fid(e, p, "Xcor", "D"), n->x);
	(*e)->SetDoubleField(e, p, fid(e, p, "Ycor", "D"), n->y);
	(*e)->SetDoubleField(e, p, fid(e, p, "Distance", "D"), n->d);
	(*e)->DeleteLocalRef(e, f);
	(*e)->DeleteLocalRef(e, p);
}

/* Reads the neighbours and answers the floor most of the valid ones (distance set) are on. */
static int vote(JNIEnv *e, jobjectArray arr, Nbr *n, char *floor) {
	int len = (*e)->GetArrayLength(e, arr), best = 0;
	len = len < 64 ? len : 64;
	floor[0] = 0;
	for (int i = 0; i < len; i++) readNbr(e, arr, i, &n[i]);
	for (int i = 0; i < len; i++) {
		int votes = 0;
		for (int k = 0; k < len && n[i].d < NBR_P_VALUE; k++) votes += n[k].d < NBR_P_VALUE && !strcmp(n[k].floor, n[i].floor);
		if (votes > best) { best = votes; strcpy(floor, n[i].floor); }
	}
	return len;
}

JNIEXPORT jobject JNICALL FN(getParameters)(JNIEnv *e, jobject self) {
	jclass c = (*e)->FindClass(e, "jxl/LocalLocateCore/server/Parameters");
	jobject p = (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "()V"));
	(*e)->SetIntField(e, p, fid(e, p, "default_min_match_apno", "I"), MIN_MATCH_APNO);
	(*e)->SetDoubleField(e, p, fid(e, p, "default_min_rssi_dis", "D"), 30);
	(*e)->SetDoubleField(e, p, fid(e, p, "default_xcor_error_value", "D"), -1);
	(*e)->SetDoubleField(e, p, fid(e, p, "default_ycor_error_value", "D"), -1);
	(*e)->SetIntField(e, p, fid(e, p, "default_nbr_p_value", "I"), NBR_P_VALUE);
	(*e)->SetIntField(e, p, fid(e, p, "default_max_nbr_no", "I"), 4);
	(*e)->SetIntField(e, p, fid(e, p, "bias1", "I"), BIAS1);
	(*e)->SetIntField(e, p, fid(e, p, "max_ap_feature_no", "I"), 64);
	(*e)->SetIntField(e, p, fid(e, p, "bias2", "I"), BIAS2);
	(*e)->SetIntField(e, p, fid(e, p, "default_nbr_no", "I"), NBR_NO);
	(*e)->SetObjectField(e, p, fid(e, p, "xxx", "Ljava/lang/String;"), (*e)->NewStringUTF(e, "indoor-sample-pkg"));
	return p;
}

/* k shared APs between a fingerprint with len1 APs and a scan with len2 APs. */
JNIEXPORT jboolean JNICALL FN(jxlCondition1)(JNIEnv *e, jobject s, jint k, jint len1, jint len2) {
	return k * 5 >= len1 * 4 && k * 5 >= len2 * 4;
}
JNIEXPORT jboolean JNICALL FN(jxlCondition11)(JNIEnv *e, jobject s, jint k, jint len1, jint len2) {
	return k == len1 && k == len2;
}
JNIEXPORT jboolean JNICALL FN(jxlCondition2)(JNIEnv *e, jobject s, jint k, jint len1, jint len2) {
	return k * 2 >= len1;
}
JNIEXPORT jboolean JNICALL FN(jxlCondition3)(JNIEnv *e, jobject s, jint k, jint len1, jint len2) {
	return k >= NBR_NO;
}
JNIEXPORT jdouble JNICALL FN(jxlAveDis11)(JNIEnv *e, jobject s, jint len1, jint len2, jdouble mesc, jint k) {
	return sqrt(mesc);
}
JNIEXPORT jdouble JNICALL FN(jxlAveDis12)(JNIEnv *e, jobject s, jdouble mesc, jint k) {
	return sqrt(mesc) + (double) BIAS1 / k;
}
JNIEXPORT jdouble JNICALL FN(jxlAveDis2)(JNIEnv *e, jobject s, jdouble mesc, jint k) {
	return sqrt(mesc) + (double) BIAS2 / k;
}
JNIEXPORT jdouble JNICALL FN(jxlAveDis3)(JNIEnv *e, jobject s, jdouble mesc, jint k) {
	return sqrt(mesc) + 2.0 * (BIAS1 + BIAS2) / k;
}

/* Puts the fingerprint in the place of the farthest neighbour when it is nearer. */
JNIEXPORT void JNICALL FN(updateNeighborP)(JNIEnv *e, jobject s, jdouble d, jobject fi, jobjectArray arr) {
	int len = (*e)->GetArrayLength(e, arr), far = 0;
	Nbr n[64];
	len = len < 64 ? len : 64;
	for (int i = 0; i < len; i++) {
		readNbr(e, arr, i, &n[i]);
		if (n[i].d > n[far].d) far = i;
	}
	if (len == 0 || d >= n[far].d) return;
	Nbr m = { (*e)->GetIntField(e, fi, fid(e, fi, "Id", "I")), "", (*e)->GetDoubleField(e, fi, fid(e, fi, "Xcor", "D")),
			(*e)->GetDoubleField(e, fi, fid(e, fi, "Ycor", "D")), d };
	floorOf(e, fi, m.floor, sizeof m.floor);
	writeNbr(e, arr, far, &m);
}

JNIEXPORT jstring JNICALL FN(decideFloor)(JNIEnv *e, jobject s, jobjectArray arr) {
	Nbr n[64];
	char floor[32];
	vote(e, arr, n, floor);
	return (*e)->NewStringUTF(e, floor);
}

/* Moves the neighbours on the voted floor to the front, nearest first, with their weight
 * 1 / (distance + 1) in Distance, and answers how many there are. */
JNIEXPORT jint JNICALL FN(resetNbrPointsWeight)(JNIEnv *e, jobject s, jobjectArray arr) {
	Nbr n[64], t;
	char floor[32];
	int len = vote(e, arr, n, floor), count = 0;
	for (int i = 0; i < len; i++)
		if (n[i].d < NBR_P_VALUE && !strcmp(n[i].floor, floor)) { t = n[count]; n[count++] = n[i]; n[i] = t; }
	for (int i = 0; i < count; i++)
		for (int k = i + 1; k < count; k++)
			if (n[k].d < n[i].d) { t = n[i]; n[i] = n[k]; n[k] = t; }
	for (int i = 0; i < len; i++) {
		if (i < count) n[i].d = 1 / (n[i].d + 1);
		writeNbr(e, arr, i, &n[i]);
	}
	return count;
}

JNIEXPORT jobject JNICALL FN(Interloc)(JNIEnv *e, jobject s, jobjectArray arr, jint len) {
	double x = 0, y = 0, w = 0;
	Nbr n;
	for (int i = 0; i < len; i++) {
		readNbr(e, arr, i, &n);
		x += n.x * n.d;
		y += n.y * n.d;
		w += n.d;
	}
	readNbr(e, arr, 0, &n);
	jclass c = (*e)->FindClass(e, "jxl/LocalLocateCore/server/PointDouble");
	return (*e)->NewObject(e, c, (*e)->GetMethodID(e, c, "<init>", "(Ljava/lang/String;DD)V"),
			(*e)->NewStringUTF(e, n.floor), x / w, y / w);
}

JNIEXPORT jdouble JNICALL FN(rssiDistance)(JNIEnv *e, jobject s, jdouble x1, jdouble y1, jdouble x2, jdouble y2) {
	return hypot(x1 - x2, y1 - y2);
}
