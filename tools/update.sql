-- Applied after sample.sql to make stubs/update-server/evvador.db, the newer database that the
-- update server stand-in serves (version 2 in its manifest.json).
INSERT INTO etablissements VALUES ('690000008', 'Pharmacie de la Guillotière', '40 cours Gambetta', '69007', 'Lyon', 'Pharmacie d''Officine', '04 78 00 00 08', NULL, 45.7530, 4.8460);
UPDATE etablissements SET telephone = '04 78 00 00 03' WHERE finess_et = '690000003';
