#!/bin/bash
# Builds the native stand-ins (libNIMap2D, libAcore, libLocateBT, libmemchunk) from this folder's C sources
# into <build dir>/native for the machine it runs on. Usage: build.sh <project dir> <build dir>
set -euo pipefail
src="$1/stubs/native"
out="$2/native"
jdk="${JAVA_HOME:-}"
[ -f "$jdk/include/jni.h" ] || jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
mkdir -p "$out"
for lib in NIMap2D Acore LocateBT memchunk; do
	if [ ! "$out/lib$lib.so" -nt "$src/$lib.c" ]; then
		gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$lib.so" "$src/$lib.c" -lm -lpthread
	fi
done
