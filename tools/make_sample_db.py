#!/usr/bin/env python3
"""Development-time helper (not run by the build): builds the databases from the SQL files in
tools/ with Python's sqlite3 module.

  python3 tools/make_sample_db.py
    sample.sql              -> src/main/assets/evvador.db        (bundled, version 1)
    sample.sql + update.sql -> stubs/update-server/evvador.db    (served update, version 2)

It first checks that every CREATE TABLE in sample.sql is exactly the createSql that Room
exported (schemas/, written by kapt during `mvn compile`), since Room validates the database.
"""
import json, os, re, sqlite3, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SCHEMA = os.path.join(ROOT, "schemas", "com.evvador.app.data.db.AppDatabase", "1.json")


def check(sql):
    with open(SCHEMA) as f:
        entities = json.load(f)["database"]["entities"]
    found = {m.group(1): m.group(0) for m in re.finditer(r"CREATE TABLE IF NOT EXISTS `(\w+)` \(.*\)(?=;)", sql)}
    for e in entities:
        create = e["createSql"].replace("${TABLE_NAME}", e["tableName"])
        if found.get(e["tableName"]) != create:
            sys.exit(f"DDL of {e['tableName']} differs from Room's\n  room: {create}\n  sql:  {found.get(e['tableName'])}")


def build(sql_names, out):
    sql = "".join(open(os.path.join(ROOT, "tools", n)).read() for n in sql_names)
    check(sql)
    out = os.path.join(ROOT, out)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    if os.path.exists(out):
        os.remove(out)
    con = sqlite3.connect(out)
    con.executescript(sql)
    con.commit()
    con.execute("VACUUM")
    con.close()
    print(f"wrote {os.path.relpath(out, ROOT)} ({os.path.getsize(out)} bytes)")


if __name__ == "__main__":
    build(["sample.sql"], "src/main/assets/evvador.db")
    build(["sample.sql", "update.sql"], "stubs/update-server/evvador.db")
