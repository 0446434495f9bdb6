#!/usr/bin/env bash
# Builds res/raw/surah<N>.json ({"data":{"ayat":[{arabic,latin,translation}]}}) for the 114 surahs
# from the npm package quran-json@3.1.2 (CC-BY-4.0): dist/chapters/id/<N>.json.
set -euo pipefail
out="$1/raw"
[ -f "$out/surah114.json" ] && exit 0
work="$(dirname "$1")/npm"
mkdir -p "$out" "$work"
(cd "$work" && npm pack --silent quran-json@3.1.2 >/dev/null && tar xzf quran-json-3.1.2.tgz)
node -e '
const fs = require("fs"), [src, out] = process.argv.slice(1);
for (let n = 1; n <= 114; n++) {
  const c = JSON.parse(fs.readFileSync(`${src}/${n}.json`, "utf8"));
  const ayat = c.verses.map(v => ({arabic: v.text, latin: v.transliteration, translation: v.translation}));
  fs.writeFileSync(`${out}/surah${n}.json`, JSON.stringify({data: {ayat}}));
}' "$work/package/dist/chapters/id" "$out"
