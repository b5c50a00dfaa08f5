/*
 * Stand-in for libLocateBT, the Bluetooth beacon and step locating core behind
 * com.evrovel.locatebt.LocateCore. init() loads a building's beacon graph (ble.graph: tab-separated
 * "N id floor lon lat" points and "D name mac pointId txPower" beacons) when some of the given
 * devices are its beacons. locate() (kNN, algorithm 0) puts the phone at the signal-weighted
 * centroid of the beacons heard on the strongest beacon's floor and answers the nearest graph
 * point's id; while motiongo() last saw the phone at rest it stays at the point on that floor
 * nearest the last position. The id is the return value (the Integer argument cannot be written
 * safely); negative values are failures. motiongo() answers 1 when the acceleration window shows no
 * steps.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define FN(name) Java_com_evrovel_locatebt_LocateCore_##name
#define MAXN 256

typedef struct { int id; char floor[16]; double lon, lat; } Node;
typedef struct { char name[64], mac[32]; int node, tx; } Beacon;

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static Node node[MAXN];
static Beacon beacon[MAXN];
static int nnode, nbeacon, resting;

static int readGraph(const char *path) {
	char line[512], *f[6];
	FILE *in = fopen(path, "r");
	if (!in) return -1;
	nnode = nbeacon = 0;
	while (fgets(line, sizeof line, in)) {
		int n = 0;
		for (char *t = strtok(line, "\t\r\n"); t && n < 6; t = strtok(NULL, "\t\r\n")) f[n++] = t;
		if (n == 5 && f[0][0] == 'N' && nnode < MAXN) {
			Node *p = &node[nnode++];
			p->id = atoi(f[1]);
			snprintf(p->floor, sizeof p->floor, "%s", f[2]);
			p->lon = atof(f[3]);
			p->lat = atof(f[4]);
		} else if (n == 5 && f[0][0] == 'D' && nbeacon < MAXN) {
			Beacon *b = &beacon[nbeacon++];
			snprintf(b->name, sizeof b->name, "%s", f[1]);
			snprintf(b->mac, sizeof b->mac, "%s", f[2]);
			b->node = atoi(f[3]);
			b->tx = atoi(f[4]);
		}
	}
	fclose(in);
	return 0;
}

static Node *nodeById(int id) {
	for (int i = 0; i < nnode; i++)
		if (node[i].id == id) return &node[i];
	return NULL;
}

static int nearest(const char *floor, double lon, double lat) {
	int best = -1;
	double bd = 1e300, k = cos(lat * M_PI / 180);
	for (int i = 0; i < nnode; i++) {
		double d = hypot((node[i].lon - lon) * k, node[i].lat - lat);
		if ((!floor || !strcmp(node[i].floor, floor)) && d < bd) { bd = d; best = node[i].id; }
	}
	return best;
}

static int element(JNIEnv *e, jobjectArray a, int i, char *buf, int size) {
	jstring s = a ? (jstring)(*e)->GetObjectArrayElement(e, a, i) : NULL;
	buf[0] = 0;
	if (!s) return 0;
	const char *c = (*e)->GetStringUTFChars(e, s, NULL);
	snprintf(buf, size, "%s", c);
	(*e)->ReleaseStringUTFChars(e, s, c);
	return 1;
}

/* 0 when some of the devices are beacons of this graph, 1 when none is, -1 when it cannot be read. */
JNIEXPORT jint JNICALL FN(init)(JNIEnv *e, jclass c, jstring graph, jobjectArray names, jobjectArray macs, jobject maxdev) {
	const char *p = (*e)->GetStringUTFChars(e, graph, NULL);
	int max = maxdev ? (*e)->CallIntMethod(e, maxdev, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, maxdev), "intValue", "()I")) : 0;
	int known = 0;
	pthread_mutex_lock(&mu);
	int r = readGraph(p);
	for (int i = 0; r == 0 && i < max; i++) {
		char name[64], mac[32];
		element(e, names, i, name, sizeof name);
		element(e, macs, i, mac, sizeof mac);
		for (int k = 0; k < nbeacon; k++)
			known += !strcasecmp(beacon[k].mac, mac) || (*name && !strcmp(beacon[k].name, name));
	}
	if (r == 0 && !known) nnode = nbeacon = 0;
	pthread_mutex_unlock(&mu);
	(*e)->ReleaseStringUTFChars(e, graph, p);
	return r ? r : known ? 0 : 1;
}

JNIEXPORT jint JNICALL FN(locate)(JNIEnv *e, jclass c, jobjectArray names, jintArray rssi, jint n, jobject lastLng,
		jobject lastLat, jobject locPoint, jint algorithm) {
	if (algorithm != 0) return -2;
	jint *level = (*e)->GetIntArrayElements(e, rssi, NULL);
	double x = 0, y = 0, w = 0;
	int strongest = -1, result = -1;
	int heard[MAXN];
	pthread_mutex_lock(&mu);
	for (int i = 0; i < n && i < MAXN; i++) {
		char name[64];
		heard[i] = -1;
		if (!element(e, names, i, name, sizeof name)) continue;
		for (int k = 0; k < nbeacon; k++)
			if (!strcmp(beacon[k].name, name) && nodeById(beacon[k].node)) heard[i] = k;
		if (heard[i] >= 0 && (strongest < 0 || level[i] > level[strongest])) strongest = i;
	}
	if (strongest >= 0) {
		const char *floor = nodeById(beacon[heard[strongest]].node)->floor;
		if (resting && lastLng && lastLat) {
			jclass d = (*e)->GetObjectClass(e, lastLng);
			jmethodID v = (*e)->GetMethodID(e, d, "doubleValue", "()D");
			result = nearest(floor, (*e)->CallDoubleMethod(e, lastLng, v), (*e)->CallDoubleMethod(e, lastLat, v));
		} else {
			for (int i = 0; i < n && i < MAXN; i++) {
				if (heard[i] < 0) continue;
				Node *p = nodeById(beacon[heard[i]].node);
				if (strcmp(p->floor, floor)) continue;
				/* path loss with exponent 2: distance ~ 10^((tx - rssi) / 20), weight 1 / distance^2 */
				double wi = pow(10, (level[i] - beacon[heard[i]].tx) / 10.0);
				x += p->lon * wi;
				y += p->lat * wi;
				w += wi;
			}
			result = nearest(floor, x / w, y / w);
		}
	}
	pthread_mutex_unlock(&mu);
	(*e)->ReleaseIntArrayElements(e, rssi, level, JNI_ABORT);
	return result;
}

/* Steps are rises of the acceleration magnitude through mean + 1 m/s^2; no step means rest. */
JNIEXPORT jint JNICALL FN(motiongo)(JNIEnv *e, jclass c, jdoubleArray ax, jdoubleArray ay, jdoubleArray az, jint n) {
	jdouble *x = (*e)->GetDoubleArrayElements(e, ax, NULL), *y = (*e)->GetDoubleArrayElements(e, ay, NULL),
			*z = (*e)->GetDoubleArrayElements(e, az, NULL);
	double mag[n > 0 ? n : 1], mean = 0;
	int steps = 0, high = 0;
	for (int i = 0; i < n; i++) mean += mag[i] = sqrt(x[i] * x[i] + y[i] * y[i] + z[i] * z[i]);
	mean /= n > 0 ? n : 1;
	for (int i = 0; i < n; i++) {
		if (!high && mag[i] > mean + 1) { high = 1; steps++; }
		else if (high && mag[i] < mean) high = 0;
	}
	(*e)->ReleaseDoubleArrayElements(e, ax, x, JNI_ABORT);
	(*e)->ReleaseDoubleArrayElements(e, ay, y, JNI_ABORT);
	(*e)->ReleaseDoubleArrayElements(e, az, z, JNI_ABORT);
	pthread_mutex_lock(&mu);
	resting = steps == 0;
	pthread_mutex_unlock(&mu);
	return resting;
}

JNIEXPORT void JNICALL FN(clear)(JNIEnv *e, jclass c) {
	pthread_mutex_lock(&mu);
	nnode = nbeacon = resting = 0;
	pthread_mutex_unlock(&mu);
}
