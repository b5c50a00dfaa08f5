/*
 * Stand-in for libNIMap2D, the indoor map engine behind com.qualatra.nimapapi.jni.JniUtil.
 * It loads the sample scene format written by tools/indoor-data/MakeIndoorData.java (index.dat,
 * tab-separated lines: B id type angle name | F number name | T code POI|SPACE name |
 * S id floor type cx cy "x,y x,y .." links name | P id floor type cx cy links name |
 * L id floorA xA yA floorB xB yB; links are "a,b" or "-"), keeps one scene, a 2D camera, overlay
 * marks, highlights and the current route, and answers the calls the Java side makes: floors,
 * features, search (JSON keyed by floor number), picks from view pixels and shortest routes over
 * the link network (Dijkstra; vertical links change floors). It draws nothing: there is no GL.
 * Coordinates are Web Mercator metres; the camera keeps metres per pixel.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAXF 16
#define MAXT 32
#define MAXFEAT 128
#define MAXL 128
#define MAXN (2 * MAXL + 2)
#define MAXM 64
#define MAXP 512
#define FN(name) Java_com_qualatra_nimapapi_jni_JniUtil_##name

typedef struct { float f; double x, y; } Pt;
typedef struct { int id, poi, n, nlink, links[8]; float floor; char type[16], name[64]; double cx, cy, px[16], py[16]; } Feat;
typedef struct { int id; Pt a, b; double w; } Link;
typedef struct { int fid; double x, y; char floor[16], name[64], rel[256]; } MarkRec;

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static int loaded, nfloor, cur, ntype, nfeat, nlink, nmark, nroute, nhl[2], hl[2][64];
static float angle, fnum[MAXF];
static char btype[16], fname[MAXF][16], tcode[MAXT][16], tdt[MAXT][8], tname[MAXT][64];
static Feat feat[MAXFEAT];
static Link lk[MAXL];
static MarkRec mark[MAXM];
static Pt route[MAXP];
static double camx, camy, scale = 0.1, rot, minScale = 0.01, maxScale = 1;
static int vw = 1080, vh = 1920, dpi = 160, fontSize = 16, showCn = 1, showEn = 1;

#define LOCK pthread_mutex_lock(&mu)
#define UNLOCK pthread_mutex_unlock(&mu)

/* ---- JNI helpers ---- */
static jobject make(JNIEnv *e, const char *cls, const char *sig, ...) {
	va_list ap;
	jclass c = (*e)->FindClass(e, cls);
	va_start(ap, sig);
	jobject o = (*e)->NewObjectV(e, c, (*e)->GetMethodID(e, c, "<init>", sig), ap);
	va_end(ap);
	(*e)->DeleteLocalRef(e, c);
	return o;
}

static jmethodID method(JNIEnv *e, jobject o, const char *name, const char *sig) {
	jclass c = (*e)->GetObjectClass(e, o);
	jmethodID m = (*e)->GetMethodID(e, c, name, sig);
	(*e)->DeleteLocalRef(e, c);
	return m;
}

static void call(JNIEnv *e, jobject o, const char *name, const char *sig, ...) {
	va_list ap;
	va_start(ap, sig);
	(*e)->CallVoidMethodV(e, o, method(e, o, name, sig), ap);
	va_end(ap);
}

/* Adds o to the list and drops the local reference to it. */
static void add(JNIEnv *e, jobject list, jobject o) {
	(*e)->CallBooleanMethod(e, list, method(e, list, "add", "(Ljava/lang/Object;)Z"), o);
	(*e)->DeleteLocalRef(e, o);
}

static void setStr(JNIEnv *e, jobject o, const char *setter, const char *value) {
	jstring v = (*e)->NewStringUTF(e, value);
	call(e, o, setter, "(Ljava/lang/String;)V", v);
	(*e)->DeleteLocalRef(e, v);
}

static jobject geo(JNIEnv *e, double x, double y) {
	jobject g = make(e, "com/qualatra/nimapapi/geometry/GeoPoint", "()V");
	call(e, g, "setX", "(D)V", x);
	call(e, g, "setY", "(D)V", y);
	return g;
}

static void cstr(JNIEnv *e, jstring s, char *buf, int size) {
	buf[0] = 0;
	if (s) {
		const char *c = (*e)->GetStringUTFChars(e, s, NULL);
		snprintf(buf, size, "%s", c);
		(*e)->ReleaseStringUTFChars(e, s, c);
	}
}

static void getstr(JNIEnv *e, jobject o, const char *getter, char *buf, int size) {
	jstring s = (jstring)(*e)->CallObjectMethod(e, o, method(e, o, getter, "()Ljava/lang/String;"));
	cstr(e, s, buf, size);
	(*e)->DeleteLocalRef(e, s);
}

static double getd(JNIEnv *e, jobject o, const char *getter) {
	return (*e)->CallDoubleMethod(e, o, method(e, o, getter, "()D"));
}

/* ---- scene ---- */
static int floorIndex(float f) {
	for (int i = 0; i < nfloor; i++)
		if (fnum[i] == f) return i;
	return -1;
}

static int floorByName(const char *name) {
	for (int i = 0; i < nfloor; i++)
		if (!strcmp(fname[i], name)) return i;
	return -1;
}

static const char *typeName(const char *code) {
	for (int i = 0; i < ntype; i++)
		if (!strcmp(tcode[i], code)) return tname[i];
	return "";
}

static int parseLinks(char *s, int *out, int max) {
	int n = 0;
	for (char *t = strtok(s, ","); t && n < max && strcmp(t, "-"); t = strtok(NULL, ","))
		out[n++] = atoi(t);
	return n;
}

/* Fits the current floor into the view and sets the zoom limits around that scale. */
static void fit(void) {
	double x0 = 1e300, y0 = 1e300, x1 = -1e300, y1 = -1e300;
	for (int i = 0; i < nfeat; i++) {
		Feat *f = &feat[i];
		if (nfloor == 0 || f->floor != fnum[cur]) continue;
		for (int k = 0; k < f->n; k++) {
			x0 = fmin(x0, f->px[k]); x1 = fmax(x1, f->px[k]);
			y0 = fmin(y0, f->py[k]); y1 = fmax(y1, f->py[k]);
		}
	}
	if (x0 > x1) return;
	camx = (x0 + x1) / 2;
	camy = (y0 + y1) / 2;
	scale = fmax((x1 - x0) / vw, (y1 - y0) / vh) * 1.1;
	minScale = scale / 16;
	maxScale = scale * 2;
	rot = 0;
}

static void clearScene(void) {
	loaded = nfloor = cur = ntype = nfeat = nlink = nmark = nroute = nhl[0] = nhl[1] = 0;
}

static int load(const char *path) {
	char line[2048], *f[9];
	FILE *in = fopen(path, "r");
	if (!in) return -1;
	clearScene();
	while (fgets(line, sizeof line, in)) {
		int n = 0;
		for (char *t = strtok(line, "\t\r\n"); t && n < 9; t = strtok(NULL, "\t\r\n"))
			f[n++] = t;
		if (n == 5 && f[0][0] == 'B') {
			snprintf(btype, sizeof btype, "%s", f[2]);
			angle = atof(f[3]);
		} else if (n == 3 && f[0][0] == 'F' && nfloor < MAXF) {
			fnum[nfloor] = atof(f[1]);
			snprintf(fname[nfloor++], 16, "%s", f[2]);
		} else if (n == 4 && f[0][0] == 'T' && ntype < MAXT) {
			snprintf(tcode[ntype], 16, "%s", f[1]);
			snprintf(tdt[ntype], 8, "%s", f[2]);
			snprintf(tname[ntype++], 64, "%s", f[3]);
		} else if ((n == 9 && f[0][0] == 'S') || (n == 8 && f[0][0] == 'P')) {
			Feat *ft = &feat[nfeat < MAXFEAT ? nfeat++ : nfeat - 1];
			ft->poi = f[0][0] == 'P';
			ft->id = atoi(f[1]);
			ft->floor = atof(f[2]);
			snprintf(ft->type, 16, "%s", f[3]);
			ft->cx = atof(f[4]);
			ft->cy = atof(f[5]);
			snprintf(ft->name, 64, "%s", f[n - 1]);
			ft->n = 0;
			if (ft->poi) {
				ft->px[0] = ft->cx; ft->py[0] = ft->cy; ft->n = 1;
			} else {
				for (char *p = f[6]; *p && ft->n < 16;) {
					ft->px[ft->n] = strtod(p, &p);
					ft->py[ft->n++] = strtod(p + 1, &p);
				}
			}
			ft->nlink = parseLinks(f[n - 2], ft->links, 8);
		} else if (n == 8 && f[0][0] == 'L' && nlink < MAXL) {
			Link *l = &lk[nlink++];
			l->id = atoi(f[1]);
			l->a = (Pt){ atof(f[2]), atof(f[3]), atof(f[4]) };
			l->b = (Pt){ atof(f[5]), atof(f[6]), atof(f[7]) };
			l->w = 1;
		}
	}
	fclose(in);
	if (nfloor == 0) return -1;
	loaded = 1;
	fit();
	return 0;
}

/* View pixels to map metres: the view centre is the camera, y grows north, the map turns by rot. */
static Pt s2m(double sx, double sy) {
	double dx = (sx - vw / 2.0) * scale, dy = (vh / 2.0 - sy) * scale, r = -rot * M_PI / 180;
	return (Pt){ nfloor ? fnum[cur] : 0, camx + dx * cos(r) - dy * sin(r), camy + dx * sin(r) + dy * cos(r) };
}

static int inside(Feat *f, double x, double y) {
	int in = 0;
	for (int i = 0, j = f->n - 1; i < f->n; j = i++)
		if ((f->py[i] > y) != (f->py[j] > y)
				&& x < (f->px[j] - f->px[i]) * (y - f->py[i]) / (f->py[j] - f->py[i]) + f->px[i])
			in = !in;
	return in;
}

/* ---- routing ---- */
static double dist(Pt a, Pt b) { return hypot(a.x - b.x, a.y - b.y) + 5 * fabs(a.f - b.f); }

static Pt nodes[MAXN];
static int nnode;

static int node(Pt p) {
	for (int i = 0; i < nnode; i++)
		if (nodes[i].f == p.f && fabs(nodes[i].x - p.x) < 1e-6 && fabs(nodes[i].y - p.y) < 1e-6) return i;
	nodes[nnode] = p;
	return nnode++;
}

/* Nearest point of a same-floor link to p, among the given link ids (all links when n == 0). */
static int snap(Pt p, const int *ids, int n, Pt *at) {
	int best = -1;
	double bd = 1e300;
	for (int i = 0; i < nlink; i++) {
		Link *l = &lk[i];
		int ok = n == 0;
		for (int k = 0; k < n; k++) ok |= ids[k] == l->id;
		if (!ok || l->a.f != p.f || l->b.f != p.f) continue;
		double vx = l->b.x - l->a.x, vy = l->b.y - l->a.y, len = vx * vx + vy * vy;
		double t = len > 0 ? ((p.x - l->a.x) * vx + (p.y - l->a.y) * vy) / len : 0;
		t = fmax(0, fmin(1, t));
		Pt q = { p.f, l->a.x + t * vx, l->a.y + t * vy };
		if (dist(p, q) < bd) { bd = dist(p, q); best = i; *at = q; }
	}
	return best;
}

/* Shortest walk from s to e; appends its points to out (from index *np) and answers 0 when there is none. */
static int plan(Pt s, const int *sl, int nsl, Pt e, const int *el, int nel, Pt *out, int *np) {
	static double adj[MAXN][MAXN], d[MAXN];
	static int prev[MAXN], done[MAXN];
	Pt ps, pe;
	int ls = snap(s, sl, nsl, &ps), le = snap(e, el, nel, &pe);
	if (ls < 0 || le < 0) return 0;
	nnode = 0;
	for (int i = 0; i < nlink; i++) { node(lk[i].a); node(lk[i].b); }
	int S = nnode, E = nnode + 1, n = nnode + 2;
	for (int i = 0; i < n; i++)
		for (int j = 0; j < n; j++) adj[i][j] = 1e300;
	for (int i = 0; i < nlink; i++) {
		int a = node(lk[i].a), b = node(lk[i].b);
		adj[a][b] = adj[b][a] = fmin(adj[a][b], dist(lk[i].a, lk[i].b) * lk[i].w);
	}
	Link *a = &lk[ls], *b = &lk[le];
	adj[S][node(a->a)] = dist(s, ps) + dist(ps, a->a) * a->w;
	adj[S][node(a->b)] = dist(s, ps) + dist(ps, a->b) * a->w;
	adj[node(b->a)][E] = dist(b->a, pe) * b->w + dist(pe, e);
	adj[node(b->b)][E] = dist(b->b, pe) * b->w + dist(pe, e);
	if (ls == le) adj[S][E] = dist(s, ps) + dist(ps, pe) * a->w + dist(pe, e);
	for (int i = 0; i < n; i++) { d[i] = 1e300; prev[i] = -1; done[i] = 0; }
	d[S] = 0;
	for (;;) {
		int u = -1;
		for (int i = 0; i < n; i++)
			if (!done[i] && d[i] < 1e299 && (u < 0 || d[i] < d[u])) u = i;
		if (u < 0 || u == E) break;
		done[u] = 1;
		for (int v = 0; v < n; v++)
			if (adj[u][v] < 1e299 && d[u] + adj[u][v] < d[v]) { d[v] = d[u] + adj[u][v]; prev[v] = u; }
	}
	if (prev[E] < 0) return 0;
	int path[MAXN], k = 0;
	for (int v = prev[E]; v != S; v = prev[v]) path[k++] = v;
	Pt seq[MAXN + 4];
	int m = 0;
	seq[m++] = s;
	seq[m++] = ps;
	while (k > 0) seq[m++] = nodes[path[--k]];
	seq[m++] = pe;
	seq[m++] = e;
	for (int i = 0; i < m && *np < MAXP; i++)
		if (*np == 0 || dist(out[*np - 1], seq[i]) > 1e-6) out[(*np)++] = seq[i];
	return 1;
}

/* The route as one RouteItem per stretch on one floor, kept as the current route. */
static jobject items(JNIEnv *e, Pt *pts, int n) {
	jobject list = make(e, "java/util/ArrayList", "()V");
	memcpy(route, pts, n * sizeof(Pt));
	nroute = n;
	for (int i = 0; i < n;) {
		jobject line = make(e, "java/util/ArrayList", "()V");
		double len = 0;
		int j = i;
		for (; j < n && pts[j].f == pts[i].f; j++) {
			add(e, line, geo(e, pts[j].x, pts[j].y));
			if (j > i) len += dist(pts[j - 1], pts[j]);
		}
		add(e, list, make(e, "com/qualatra/nimapapi/Route/RouteItem", "(FDLjava/util/List;)V", (jdouble) pts[i].f, len, line));
		(*e)->DeleteLocalRef(e, line);
		i = j;
	}
	return list;
}

static int *ints(JNIEnv *e, jintArray a, int *n) {
	*n = a ? (*e)->GetArrayLength(e, a) : 0;
	int *v = calloc(*n + 1, sizeof(int));
	if (*n) (*e)->GetIntArrayRegion(e, a, 0, *n, v);
	return v;
}

/* ---- exports: lifecycle and settings ---- */
JNIEXPORT void JNICALL FN(init)(JNIEnv *e, jclass c, jint w, jint h) { LOCK; vw = w; vh = h; UNLOCK; }
JNIEXPORT void JNICALL FN(resize)(JNIEnv *e, jclass c, jint w, jint h) { LOCK; vw = w > 0 ? w : vw; vh = h > 0 ? h : vh; UNLOCK; }
JNIEXPORT void JNICALL FN(draw)(JNIEnv *e, jclass c) {}
JNIEXPORT void JNICALL FN(cleanScene)(JNIEnv *e, jclass c) { LOCK; clearScene(); UNLOCK; }
JNIEXPORT void JNICALL FN(unloadScene)(JNIEnv *e, jclass c, jint id) { LOCK; if (id == 0) clearScene(); UNLOCK; }
JNIEXPORT jfloat JNICALL FN(getSDKVersion)(JNIEnv *e, jclass c) { return 2.0f; }
JNIEXPORT void JNICALL FN(setFontSize)(JNIEnv *e, jclass c, jint s) { fontSize = s; }
JNIEXPORT void JNICALL FN(setDPI)(JNIEnv *e, jclass c, jint d) { dpi = d > 0 ? d : 160; }
JNIEXPORT void JNICALL FN(configLanguageShow)(JNIEnv *e, jclass c, jboolean cn, jboolean en) { showCn = cn; showEn = en; }

JNIEXPORT jint JNICALL FN(loadMap)(JNIEnv *e, jclass c, jstring path, jstring split) {
	char p[1024];
	cstr(e, path, p, sizeof p);
	LOCK;
	int r = load(p);
	UNLOCK;
	return r;
}

/* ---- camera ---- */
JNIEXPORT void JNICALL FN(setMapCenter)(JNIEnv *e, jclass c, jdouble x, jdouble y) { LOCK; camx = x; camy = y; UNLOCK; }
JNIEXPORT void JNICALL FN(panView)(JNIEnv *e, jclass c, jfloat dx, jfloat dy) {
	LOCK;
	Pt o = s2m(vw / 2.0, vh / 2.0), m = s2m(vw / 2.0 + dx, vh / 2.0 + dy);
	camx -= m.x - o.x;
	camy -= m.y - o.y;
	UNLOCK;
}
JNIEXPORT void JNICALL FN(zoomByRatio)(JNIEnv *e, jclass c, jfloat r) { LOCK; if (r > 0) scale = fmax(minScale, fmin(maxScale, scale / r)); UNLOCK; }
JNIEXPORT void JNICALL FN(rotate)(JNIEnv *e, jclass c, jfloat deg) { LOCK; rot = fmod(rot + deg, 360); UNLOCK; }
JNIEXPORT void JNICALL FN(resetInitialZoomScale)(JNIEnv *e, jclass c) { LOCK; fit(); UNLOCK; }
JNIEXPORT jdouble JNICALL FN(getMinScale)(JNIEnv *e, jclass c) { return minScale; }
JNIEXPORT jdouble JNICALL FN(getMaxScale)(JNIEnv *e, jclass c) { return maxScale; }
JNIEXPORT jobject JNICALL FN(lonLat2WebMercator)(JNIEnv *e, jclass c, jdouble lon, jdouble lat) {
	return geo(e, 6378137 * lon * M_PI / 180, 6378137 * log(tan(M_PI / 4 + lat * M_PI / 360)));
}

/* ---- building and floors ---- */
JNIEXPORT jint JNICALL FN(getFloorCount)(JNIEnv *e, jclass c) { return loaded ? nfloor : 0; }
JNIEXPORT jstring JNICALL FN(getFloorNameByIndex)(JNIEnv *e, jclass c, jint i) {
	return i >= 0 && i < nfloor ? (*e)->NewStringUTF(e, fname[i]) : NULL;
}
JNIEXPORT jfloat JNICALL FN(getFloorNumberByName)(JNIEnv *e, jclass c, jstring name) {
	char n[16];
	cstr(e, name, n, sizeof n);
	int i = floorByName(n);
	return i < 0 ? -10000 : fnum[i];
}
JNIEXPORT jstring JNICALL FN(getCurrentFloorName)(JNIEnv *e, jclass c) { return loaded ? (*e)->NewStringUTF(e, fname[cur]) : NULL; }
JNIEXPORT jstring JNICALL FN(getCurrentBuildingType)(JNIEnv *e, jclass c) { return (*e)->NewStringUTF(e, btype); }
JNIEXPORT jfloat JNICALL FN(getCurrentBuildingAngle)(JNIEnv *e, jclass c) { return angle; }
JNIEXPORT void JNICALL FN(switchFloor)(JNIEnv *e, jclass c, jstring name) {
	char n[16];
	cstr(e, name, n, sizeof n);
	LOCK;
	int i = floorByName(n);
	if (i >= 0 && i != cur) { cur = i; fit(); }
	UNLOCK;
}

/* ---- features, search, pick, highlight ---- */
JNIEXPORT jobject JNICALL FN(getSpaceInfoByID)(JNIEnv *e, jclass c, jint id) {
	for (int i = 0; i < nfeat; i++) {
		Feat *f = &feat[i];
		if (f->poi || f->id != id) continue;
		jobject s = make(e, "com/qualatra/nimapapi/geometry/SpaceResult", "()V");
		call(e, s, "setID", "(I)V", f->id);
		setStr(e, s, "setName", f->name);
		setStr(e, s, "setSpaceType", f->type);
		call(e, s, "setCenterX", "(D)V", f->cx);
		call(e, s, "setCenterY", "(D)V", f->cy);
		call(e, s, "setFloorNumber", "(F)V", (jdouble) f->floor);
		for (int k = 0; k < f->nlink; k++) call(e, s, "addLinkID", "(I)V", f->links[k]);
		return s;
	}
	return NULL;
}

JNIEXPORT jobject JNICALL FN(getDataTypeName)(JNIEnv *e, jclass c) {
	jobject list = make(e, "java/util/ArrayList", "()V");
	for (int i = 0; i < ntype; i++) {
		jstring code = (*e)->NewStringUTF(e, tcode[i]), name = (*e)->NewStringUTF(e, tname[i]), dt = (*e)->NewStringUTF(e, tdt[i]);
		add(e, list, make(e, "com/qualatra/nimapapi/geometry/CodeNamePair",
				"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", code, name, dt));
		(*e)->DeleteLocalRef(e, code);
		(*e)->DeleteLocalRef(e, name);
		(*e)->DeleteLocalRef(e, dt);
	}
	return list;
}

/* text matches a name part or a type name, source a type code, floor -999 means every floor,
 * radius > 0 keeps hits near (x, y), filter 1 keeps spaces and 2 POIs. "" when nothing matches. */
JNIEXPORT jstring JNICALL FN(search)(JNIEnv *e, jclass c, jstring jtext, jstring jsource, jfloat floor,
		jdouble x, jdouble y, jdouble radius, jint topN, jint filter) {
	char text[128], source[16], *out = malloc(64 + nfeat * 256);
	int len = 0, hits = 0;
	cstr(e, jtext, text, sizeof text);
	cstr(e, jsource, source, sizeof source);
	LOCK;
	len += sprintf(out, "{");
	for (int i = 0; i < nfloor && (*text || *source); i++) {
		if (floor != -999 && fnum[i] != floor) continue;
		int first = 1;
		for (int k = 0; k < nfeat && hits < topN; k++) {
			Feat *f = &feat[k];
			if (f->floor != fnum[i] || (*source && strcmp(f->type, source))
					|| (*text && !strstr(f->name, text) && strcmp(typeName(f->type), text))
					|| (radius > 0 && hypot(f->cx - x, f->cy - y) > radius)
					|| (filter == 1 && f->poi) || (filter == 2 && !f->poi))
				continue;
			len += sprintf(out + len, first ? "%s\"%.1f\":[" : ",", hits ? "," : "", fnum[i]);
			len += sprintf(out + len, "{\"ID\":%d,\"name\":\"%s\",\"Type\":\"%s\",\"DataType\":\"%s\",\"CenterX\":%.3f,\"CenterY\":%.3f}",
					f->id, f->name, f->type, f->poi ? "POI" : "SPACE", f->cx, f->cy);
			first = 0;
			hits++;
		}
		if (!first) len += sprintf(out + len, "]");
	}
	sprintf(out + len, "}");
	UNLOCK;
	jstring r = (*e)->NewStringUTF(e, hits ? out : "");
	free(out);
	return r;
}

JNIEXPORT jobject JNICALL FN(pickModel)(JNIEnv *e, jclass c, jfloat x, jfloat y, jfloat floor, jstring jlayers) {
	char layers[128];
	cstr(e, jlayers, layers, sizeof layers);
	jobject pm = make(e, "com/qualatra/nimapapi/geometry/PickModel", "()V");
	LOCK;
	Pt m = s2m(x, y);
	double tol = 12.0 * dpi / 160 * scale;
	int fi = floorIndex(floor), type = 0;
	call(e, pm, "setFloorNumber", "(F)V", (jdouble) floor);
	for (int i = 0; strstr(layers, "OVERLAY_MARK") && fi >= 0 && i < nmark && !type; i++) {
		MarkRec *k = &mark[i];
		if ((*k->floor && strcmp(k->floor, fname[fi])) || hypot(k->x - m.x, k->y - m.y) > tol) continue;
		type = 4;
		call(e, pm, "setID", "(I)V", k->fid);
		setStr(e, pm, "setName", k->name);
		call(e, pm, "setX", "(D)V", k->x);
		call(e, pm, "setY", "(D)V", k->y);
		setStr(e, pm, "setRelativeInfo", k->rel);
	}
	for (int pass = 0; pass < 2 && !type; pass++) {
		if (!strstr(layers, pass ? "SPACE" : "POI")) continue;
		for (int i = 0; i < nfeat && !type; i++) {
			Feat *f = &feat[i];
			if (f->floor != floor || f->poi != !pass || (pass ? !inside(f, m.x, m.y) : hypot(f->cx - m.x, f->cy - m.y) > tol))
				continue;
			type = pass ? 3 : 2;
			call(e, pm, "setID", "(I)V", f->id);
			setStr(e, pm, "setName", f->name);
			setStr(e, pm, "setSpaceType", f->type);
			call(e, pm, "setX", "(D)V", f->cx);
			call(e, pm, "setY", "(D)V", f->cy);
			for (int k = 0; k < f->nlink; k++) call(e, pm, "addLinkID", "(I)V", f->links[k]);
		}
	}
	if (!type && strstr(layers, "FLOOR") && fi >= 0) {
		for (int i = 0; i < nfeat && !type; i++)
			if (feat[i].floor == floor && !feat[i].poi && inside(&feat[i], m.x, m.y)) type = 1;
		if (type) setStr(e, pm, "setName", fname[fi]);
	}
	UNLOCK;
	call(e, pm, "setType", "(I)V", type);
	return pm;
}

JNIEXPORT void JNICALL FN(highlight)(JNIEnv *e, jclass c, jintArray ids, jstring layer) {
	char l[16];
	cstr(e, layer, l, sizeof l);
	int n, *v = ints(e, ids, &n), k = !strcmp(l, "SPACE");
	LOCK;
	nhl[k] = n < 64 ? n : 64;
	memcpy(hl[k], v, nhl[k] * sizeof(int));
	UNLOCK;
	free(v);
}

JNIEXPORT void JNICALL FN(unhighlight)(JNIEnv *e, jclass c, jstring layer) {
	char l[16];
	cstr(e, layer, l, sizeof l);
	nhl[!strcmp(l, "SPACE")] = 0;
}

/* ---- overlay marks ---- */
JNIEXPORT void JNICALL FN(addMark)(JNIEnv *e, jclass c, jobject m) {
	MarkRec k;
	k.fid = (*e)->CallIntMethod(e, m, method(e, m, "getFID", "()I"));
	k.x = getd(e, m, "getX");
	k.y = getd(e, m, "getY");
	getstr(e, m, "getFloorName", k.floor, sizeof k.floor);
	getstr(e, m, "getMarkName", k.name, sizeof k.name);
	getstr(e, m, "getRelativeInfo", k.rel, sizeof k.rel);
	LOCK;
	if (nmark < MAXM) mark[nmark++] = k;
	UNLOCK;
}

JNIEXPORT void JNICALL FN(deleteMark)(JNIEnv *e, jclass c, jint fid) {
	LOCK;
	int n = 0;
	for (int i = 0; i < nmark; i++)
		if (mark[i].fid != fid) mark[n++] = mark[i];
	nmark = n;
	UNLOCK;
}

JNIEXPORT void JNICALL FN(clearOverLayer)(JNIEnv *e, jclass c) { LOCK; nmark = 0; UNLOCK; }

/* ---- routing ---- */
JNIEXPORT jobject JNICALL FN(computeNaviPath)(JNIEnv *e, jclass c, jfloat sf, jdouble sx, jdouble sy, jintArray sLinks,
		jfloat ef, jdouble ex, jdouble ey, jintArray eLinks, jboolean myLoc) {
	static Pt pts[MAXP];
	int ns, ne, np = 0, *sl = ints(e, sLinks, &ns), *el = ints(e, eLinks, &ne);
	jobject r = NULL;
	LOCK;
	if (plan((Pt){ sf, sx, sy }, sl, ns, (Pt){ ef, ex, ey }, el, ne, pts, &np)) r = items(e, pts, np);
	UNLOCK;
	free(sl);
	free(el);
	return r;
}

/* Waypoints come as "floor#x#y|floor#x#y|"; the route visits them in order. */
JNIEXPORT jobject JNICALL FN(computeMutiIntervalPointPath)(JNIEnv *e, jclass c, jfloat sf, jdouble sx, jdouble sy,
		jfloat ef, jdouble ex, jdouble ey, jstring inputs) {
	static Pt pts[MAXP];
	char in[4096];
	int np = 0, ok = 1;
	Pt from = { sf, sx, sy }, to;
	cstr(e, inputs, in, sizeof in);
	LOCK;
	for (char *p = strtok(in, "|"); p && ok; p = strtok(NULL, "|")) {
		if (sscanf(p, "%f#%lf#%lf", &to.f, &to.x, &to.y) != 3) continue;
		ok = plan(from, NULL, 0, to, NULL, 0, pts, &np);
		from = to;
	}
	ok = ok && plan(from, NULL, 0, (Pt){ ef, ex, ey }, NULL, 0, pts, &np);
	jobject r = ok ? items(e, pts, np) : NULL;
	UNLOCK;
	return r;
}

JNIEXPORT void JNICALL FN(clearRoute)(JNIEnv *e, jclass c) { LOCK; nroute = 0; UNLOCK; }

/* 0 route inside the circle, 1 partly outside, -1..-4 circle north/east/south/west of it, 2 no route here. */
JNIEXPORT jint JNICALL FN(isRouteWithin)(JNIEnv *e, jclass c, jfloat floor, jdouble x, jdouble y, jdouble radius) {
	int n = 0, in = 0, r;
	double x0 = 1e300, y0 = 1e300, x1 = -1e300, y1 = -1e300;
	LOCK;
	for (int i = 0; i < nroute; i++) {
		if (route[i].f != floor) continue;
		n++;
		in += hypot(route[i].x - x, route[i].y - y) <= radius;
		x0 = fmin(x0, route[i].x); x1 = fmax(x1, route[i].x);
		y0 = fmin(y0, route[i].y); y1 = fmax(y1, route[i].y);
	}
	UNLOCK;
	if (n == 0) r = 2;
	else if (in == n) r = 0;
	else if (in > 0) r = 1;
	else r = y > y1 ? -1 : x > x1 ? -2 : y < y0 ? -3 : x < x0 ? -4 : 1;
	return r;
}

JNIEXPORT void JNICALL FN(reloadLink)(JNIEnv *e, jclass c, jstring floorName, jintArray ids, jfloat difficulty) {
	char f[16];
	int n, *v = ints(e, ids, &n);
	cstr(e, floorName, f, sizeof f);
	LOCK;
	int fi = floorByName(f);
	for (int i = 0; i < nlink && fi >= 0; i++)
		for (int k = 0; k < n; k++)
			if (lk[i].id == v[k] && lk[i].a.f == fnum[fi]) lk[i].w = difficulty;
	UNLOCK;
	free(v);
}
