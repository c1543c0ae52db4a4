#!/usr/bin/env bash
# Installs the tools the build needs (scripts/prepare.py) when they are missing, from Debian's packages:
# aapt, aapt2, unzip and android-framework-res. Run by .ci/run and by scripts/start.sh.
set -euo pipefail
missing=()
for tool in aapt:aapt aapt2:aapt unzip:unzip; do
  command -v "${tool%%:*}" >/dev/null 2>&1 || missing+=("${tool##*:}")
done
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
if [ ${#missing[@]} -gt 0 ]; then
  echo "installing ${missing[*]} (apt-get) ..." >&2
  export DEBIAN_FRONTEND=noninteractive
  sudo_cmd=""; [ "$(id -u)" -ne 0 ] && sudo_cmd="sudo"
  $sudo_cmd apt-get install -y "${missing[@]}" || { $sudo_cmd apt-get update && $sudo_cmd apt-get install -y "${missing[@]}"; }
fi
