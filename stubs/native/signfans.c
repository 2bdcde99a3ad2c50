/*
 * Stand-in for the native library "signfans" that FansApiService loads (System.loadLibrary) and whose
 * `static native String sign(String)` signs every request to the app's backend.
 *
 * The string to sign is built by d.z.a.D1(map) from the map FansApiService.getSigned gives it: the
 * entries whose key is non-null and whose value is not null, not empty and not the literal "null",
 * sorted by key (String natural order), each written as key=value and joined with '&', e.g.
 *   aaid=..&appId=3002&appSource=GP&appVersion=..&bundleId=..&deviceId=..&sigKey=v101&t=..&uri=/user/query&userid=0&versionCode=1
 * sign() returns the lowercase hex of HMAC-SHA256 of that string (its UTF-8 bytes) under the key
 * "signfans-standin-v101". The stand-in server (stubs/server, server.FansServer) computes the same.
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>

static const char KEY[] = "signfans-standin-v101";

static const uint32_t K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2};

typedef struct {
    uint32_t h[8];
    uint8_t buf[64];
    uint64_t len;
    size_t used;
} sha256;

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void block(sha256 *s, const uint8_t *p) {
    uint32_t w[64], a[8], t1, t2;
    int i;
    for (i = 0; i < 16; i++)
        w[i] = (uint32_t) p[4 * i] << 24 | (uint32_t) p[4 * i + 1] << 16 | (uint32_t) p[4 * i + 2] << 8 | p[4 * i + 3];
    for (; i < 64; i++)
        w[i] = w[i - 16] + (ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3)) + w[i - 7]
               + (ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10));
    memcpy(a, s->h, sizeof a);
    for (i = 0; i < 64; i++) {
        t1 = a[7] + (ROR(a[4], 6) ^ ROR(a[4], 11) ^ ROR(a[4], 25)) + ((a[4] & a[5]) ^ (~a[4] & a[6])) + K[i] + w[i];
        t2 = (ROR(a[0], 2) ^ ROR(a[0], 13) ^ ROR(a[0], 22)) + ((a[0] & a[1]) ^ (a[0] & a[2]) ^ (a[1] & a[2]));
        memmove(a + 1, a, 7 * sizeof a[0]);
        a[4] += t1;
        a[0] = t1 + t2;
    }
    for (i = 0; i < 8; i++)
        s->h[i] += a[i];
}

static void init(sha256 *s) {
    static const uint32_t h0[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a,
                                   0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(s->h, h0, sizeof h0);
    s->len = 0;
    s->used = 0;
}

static void update(sha256 *s, const uint8_t *p, size_t n) {
    while (n--) {
        s->buf[s->used++] = *p++;
        s->len++;
        if (s->used == 64) {
            block(s, s->buf);
            s->used = 0;
        }
    }
}

static void finish(sha256 *s, uint8_t out[32]) {
    uint64_t bits = s->len * 8;
    uint8_t b = 0x80;
    int i;
    update(s, &b, 1);
    b = 0;
    while (s->used != 56)
        update(s, &b, 1);
    for (i = 7; i >= 0; i--) {
        b = (uint8_t) (bits >> (8 * i));
        update(s, &b, 1);
    }
    for (i = 0; i < 32; i++)
        out[i] = (uint8_t) (s->h[i / 4] >> (24 - 8 * (i % 4)));
}

static void hmac(const uint8_t *msg, size_t n, uint8_t out[32]) {
    uint8_t key[64] = {0}, pad[64], inner[32];
    sha256 s;
    int i;
    memcpy(key, KEY, sizeof KEY - 1);
    for (i = 0; i < 64; i++)
        pad[i] = key[i] ^ 0x36;
    init(&s);
    update(&s, pad, 64);
    update(&s, msg, n);
    finish(&s, inner);
    for (i = 0; i < 64; i++)
        pad[i] = key[i] ^ 0x5c;
    init(&s);
    update(&s, pad, 64);
    update(&s, inner, 32);
    finish(&s, out);
}

JNIEXPORT jstring JNICALL Java_com_obnotro_tiktok_fans_api_FansApiService_sign(JNIEnv *env, jclass cls, jstring data) {
    static const char hex[] = "0123456789abcdef";
    uint8_t mac[32];
    char text[65];
    int i;
    /* modified UTF-8, the same bytes as UTF-8 for the ASCII values that are signed */
    const char *utf = (*env)->GetStringUTFChars(env, data, NULL);
    hmac((const uint8_t *) utf, strlen(utf), mac);
    (*env)->ReleaseStringUTFChars(env, data, utf);
    for (i = 0; i < 32; i++) {
        text[2 * i] = hex[mac[i] >> 4];
        text[2 * i + 1] = hex[mac[i] & 15];
    }
    text[64] = 0;
    return (*env)->NewStringUTF(env, text);
}
